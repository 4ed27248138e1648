/*
 * Base for order rows: a LinearLayout that stores the bound order and leaves filling its views to
 * bind.
 */
package app.model.mapping

import android.util.AttributeSet
import android.widget.LinearLayout
import app.activity.base.InjectableActivity
import com.app.tgtg.model.remote.Order

abstract class OrderItemView(context: InjectableActivity) :
    LinearLayout(context, null as AttributeSet?) {

    var order: Order? = null

    abstract fun bind(order: Order)
}
