/*
 * Fragment base that clears a view lookup map whenever its view is destroyed, through
 * clearViewCache, which subclasses can override to clear a different map.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import java.util.HashMap;

public class BaseFragment extends Fragment {
    public HashMap _$_findViewCache;

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
