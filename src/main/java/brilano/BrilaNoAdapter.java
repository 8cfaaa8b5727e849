/*
 * Supplies a two-page fragment pager. Position 0 builds a FirstPageFragment and position 1 a
 * SecondPageFragment, each through its companion newInstance with the same viewModelId, so both
 * pages get one shared identifier.
 */
package brilano;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.pages.FirstPageFragment;
import app.pages.SecondPageFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BrilaNoAdapter extends FragmentStateAdapter {

	public final String viewModelId;

	public BrilaNoAdapter(Fragment fragment, String viewModelId) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		Intrinsics.checkParameterIsNotNull(viewModelId, "viewModelId");
		this.viewModelId = viewModelId;
	}

	@Override
	public int getItemCount() {
		return 2;
	}

	@Override
	public Fragment createFragment(int i) {
		if (i == 0) {
			return FirstPageFragment.Companion.newInstance(this.viewModelId);
		}
		if (i == 1) {
			return SecondPageFragment.Companion.newInstance(this.viewModelId);
		}
		// Any position other than 0 or 1 is rejected, and getItemCount caps the pager at these
		// two.
		throw new IllegalStateException("Unexpected position " + i);
	}
}
