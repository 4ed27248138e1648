/*
 * Draws the theme's list divider as horizontal lines across a RecyclerView. Each line is inset
 * from both padded edges and has the drawable's intrinsic height. One line is drawn at the top and
 * one below each attached child.
 */
package app.checkout3

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(context: Context, val inset : Int) : RecyclerView.ItemDecoration() {

    private val divider : Drawable

    init {
        // Reads android.R.attr.listDivider from the theme. The !! throws if the theme defines
        // none, and the typed array is recycled once the drawable is read.
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = styledAttributes.getDrawable(0)!!
        styledAttributes.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {

        // With paddingLeft 8 and inset 16, lines start at x = 24; the right edge is trimmed by the
        // same amounts.
        val left = parent.paddingLeft + inset
        val right = parent.width - parent.paddingRight - inset

        // Divider above the first item
        divider.setBounds(left, 0, right, divider.intrinsicHeight)
        divider.draw(c)

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line starts at the child's bottom edge plus its bottom margin and extends down
            // by intrinsicHeight. A child ending at 300 with margin 4 and a 2px divider gets
            // bounds 304 to 306.
            val bottom = child.bottom + params.bottomMargin
            val top = bottom
            divider.setBounds(left, top, right, bottom + divider.intrinsicHeight)
            divider.draw(c)
        }
    }

}
