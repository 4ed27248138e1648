package app.helpcenter

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the screens' fragments: [contentLayoutId] is the layout Fragment inflates when the
 * subclass does not inflate its own (0: none); [fragmentIndex] is the index each subclass passes.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int, val fragmentIndex: Int) : Fragment(contentLayoutId) {
    constructor(fragmentIndex: Int) : this(0, fragmentIndex)
}
