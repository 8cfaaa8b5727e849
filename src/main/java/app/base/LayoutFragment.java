/*
 * Base fragment that inflates its view from the layout id each subclass returns from getLayoutId,
 * passing false so the fragment manager attaches the view to the container.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

public abstract class LayoutFragment extends Fragment {

    public LayoutFragment() {
        super();
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }
}
