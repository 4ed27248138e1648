/*
 * Function object stepping from a ViewParent to that parent's own parent, possibly null.
 */
package app.view.walk

import android.view.ViewParent

object ViewParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(view: ViewParent): ViewParent? {
        return view.parent
    }
}
