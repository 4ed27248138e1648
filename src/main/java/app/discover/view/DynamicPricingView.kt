/*
 * Shows the dynamic pricing card in the discover list. The init block inflates the card layout
 * without attaching it, adds it by hand and looks up three required children by ID, then packs
 * them into an IconLabelViews holder. setDiscoverRow accepts only a DynamicPriceBucket. It stores
 * the row and its bucket, writes the bucket title into the tag and the description into the label,
 * restyles the tag and sets a click listener on binding.icon. Any other row type returns with
 * nothing changed.
 */
package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.SlotViewBinding as v_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconLabelViews
import colors.ContextColors
import com.adyen.checkout.qrcode.b_2
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPriceBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import androidx.viewbinding.ViewBindings
import drawables.DrawableUtils

class DynamicPricingView(context: Context) : BucketView(context) {

    var binding: IconLabelViews
    private lateinit var bucket: DiscoverBucket
    /**
     * Renames the JVM setter so it does not clash with the overriding setDiscoverRow method, which
     * takes the same parameter type.
     */
    @set:JvmName("assignDiscoverRow")
    lateinit var discoverRow: DiscoverBucket2
    var notifyCardDismissed: ((DiscoverBucket2) -> Unit)? = null

    init {
        // The view is inflated unattached so that the card root itself is returned and searched;
        // addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.discover_dynamic_pricing_card, this, false)
        addView(view)
        // Child views are required; a missing one fails like a generated view binding
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each required child is looked up inside the card root. A missing ID throws, naming the
        // resource, while the view is built rather than later during a bind.
        val tagView = ViewBindings.findChildViewById(view, R.id.dpTagView) as View? ?: throw missingView(R.id.dpTagView)
        val tagBinding = v_2.c(tagView)
        val closeIcon = ViewBindings.findChildViewById(view, R.id.ivClose) as AppCompatImageView?
            ?: throw missingView(R.id.ivClose)
        val dynamicPricingText = ViewBindings.findChildViewById(view, R.id.tvDynamicPricing) as AppCompatTextView?
            ?: throw missingView(R.id.tvDynamicPricing)
        // Built from the tag binding, the close icon and the pricing text, in that order.
        binding = IconLabelViews(tagBinding, closeIcon, dynamicPricingText)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        if (discoverRow !is DynamicPriceBucket) {
            return
        }
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket

        val tagBinding = binding.dpTagView
        (tagBinding.e as ConstraintLayout).visibility = View.VISIBLE
        (tagBinding.f as AppCompatTextView).text = bucket.title

        binding.label.text = bucket.description

        (tagBinding.d as AppCompatImageView).visibility = View.GONE
        (binding.dpTagView.c as LottieAnimationView).visibility = View.VISIBLE
        (tagBinding.e as ConstraintLayout).background =
            DrawableUtils.getDrawable(context, R.drawable.item_view_status_green_40)
        (tagBinding.f as AppCompatTextView).setTextColor(ContextColors.getColor(context, R.color.yellow_20))
        binding.icon.setOnClickListener(b_2(12, this))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
