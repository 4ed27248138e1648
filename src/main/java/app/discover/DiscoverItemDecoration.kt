package app.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover.view.DimensionUtils

/** Spaces the discover list's buckets: 16 dp under each bucket but the last (inferred). */
class DiscoverItemDecoration : RecyclerView.ItemDecoration() {
    private val spacing = DimensionUtils.dpToPx(16)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) spacing else 0
    }
}
