/*
 * Base LinearLayout for views that show one Item, held in a nullable property.
 */
package app.discover3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseItemView : LinearLayout {

    var item: Item? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
