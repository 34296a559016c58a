/* A stand-in for Fragmentation (me.yokeyword.fragmentation), which is not served here. */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private SupportFragmentDelegate delegate;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        if (delegate == null) {
            delegate = new SupportFragmentDelegate();
        }
        return delegate;
    }
}
