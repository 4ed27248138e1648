package app.base

import androidx.fragment.app.Fragment
import animation.Destination

/**
 * A fragment shown as one of the main screen's tabs; [destination] names the tab it stands for.
 */
abstract class BaseFragment : Fragment() {
    abstract fun destination(): Destination
}
