package xf

import androidx.customview.widget.ViewDragHelper

// A library task's state as app.dispatch2.DispatchRunnable 24 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface FillDirection {
    var isPosted: Boolean
    val sheetBehavior: Any
    val dragHelper: ViewDragHelper?
    val targetState: Int
    fun continueSettling(state: Int)
}
