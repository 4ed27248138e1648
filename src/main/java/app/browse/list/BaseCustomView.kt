package app.browse.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.analytics3.EventTrackingManager
import app.browse.filter.SearchFilterItemView

/**
 * The base of the browse screen's custom row views: a LinearLayout built in code. As Hilt's
 * generated view bases do, it fills the fields its views declare for injection once they are made
 * (injectMembers).
 */
abstract class BaseCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        injectMembers()
    }

    /** SearchFilterItemView's tracking manager is the app's one EventTrackingManager, as the DI gives it to the screens. */
    private fun injectMembers() {
        if (this is SearchFilterItemView) {
            eventTrackingManager = EventTrackingManager
        }
    }

    /**
     * The form the callers write with a trailing mask of defaulted parameters (the compiled shape
     * of a defaulted constructor call): the parameters it marks take their defaults, as given here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defaults: Int) : this(context, attrs, defStyleAttr)
}
