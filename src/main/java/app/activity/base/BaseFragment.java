package app.activity.base;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown inside another screen's pages rather than as a tab of its own.
 */
public abstract class BaseFragment extends Fragment {
}
