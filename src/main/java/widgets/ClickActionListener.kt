package widgets

import android.view.View

/** A click listener that hands the clicked view to [action]. */
class ClickActionListener(private val action: Function1<View, Unit>) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke(v)
    }
}
