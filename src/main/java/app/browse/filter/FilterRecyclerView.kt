package app.browse.filter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.EventTrackingManager
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView

/**
 * The browse screen's row of filter chips is a RecyclerView. As Hilt's generated view bases do, it
 * fills the fields its view declares for injection once it is made (injectMembers).
 */
open class FilterRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) : RecyclerView(context, attrs, defStyle) {
    init {
        injectMembers()
    }

    /** FilterListView's tracking manager is the app's one EventTrackingManager, as the DI gives it to the screens. */
    private fun injectMembers() {
        if (this is FilterListView) {
            eventTrackingManager = EventTrackingManager
        }
    }
}
