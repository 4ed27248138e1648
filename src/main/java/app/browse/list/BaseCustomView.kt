package app.browse.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The base of the browse screen's custom row views: a LinearLayout built in code. */
abstract class BaseCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The form the callers write with a trailing mask of defaulted parameters (the compiled shape
     * of a defaulted constructor call): the parameters it marks take their defaults, as given here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defaults: Int) : this(context, attrs, defStyleAttr)
}
