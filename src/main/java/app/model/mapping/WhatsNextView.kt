package app.model.mapping

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.order.ViewRemover
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.google.android.material.tabs.TabLayout

internal class WhatsNextView(context: OrderActivity) : OrderItemView(context) {

    var manufacturerOrder: Boolean = false

    /**
     * Inflates into this view on every call, in place of the last bind's copy. The pager keeps up
     * to 3 pages alive on each side of the current one.
     */
    public override fun bind(order: Order) {
        this.order = order
        manufacturerOrder = order.orderType === OrderType.MANUFACTURER

        removeAllViews()
        val view: View = View.inflate(context, R.layout.order_whats_next, this)
        layoutParams = RecyclerView.LayoutParams(-1, -2)

        val viewPager: HeightWrappingViewPager = view.findViewById(R.id.viewpagerContainer)
        viewPager.setOffscreenPageLimit(3)
        viewPager.setAdapter(ViewRemover(this, 1))

        val tabs: TabLayout = view.findViewById(R.id.indicator)
        // With autoRefresh false, the tabs are not rebuilt when the adapter's content changes
        // later.
        tabs.setupWithViewPager(viewPager, false)
    }

}
