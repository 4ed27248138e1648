/*
 * Margin layout params that are either read from XML attributes or default to wrap_content for
 * width and height.
 */
package animation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class MarginParams : ViewGroup.MarginLayoutParams {
    constructor(c: Context, attrs: AttributeSet?): super(c, attrs)
    constructor(): super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
