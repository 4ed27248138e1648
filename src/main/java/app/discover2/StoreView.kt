/*
 * Shows one store as a card: the layout is inflated and added as this view's only child when the
 * view is built, and the required children are collected into a binding. createBinding runs from
 * the binding field's initializer. The whole card is therefore in place before any store is
 * assigned. Assigning item fills that card. Store and branch names are shown or hidden, and the
 * cover and logo images are either loaded or cleared. The setter also writes the distance and an
 * accessibility description that joins the name, branch and distance with "... ".
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.discover.view.DimensionUtils
import app.databinding.AboutQuizBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.locale.PriceFormatter

class StoreView(context: Context) : LinearLayout(context, null, 0) {

    /**
     * Built once in the constructor. A missing child makes construction itself throw, so a
     * StoreView never exists with a partial binding.
     */
    val binding: AboutQuizBinding = createBinding()

    /**
     * Each store is written over the previous one in the same views, so every branch below sets
     * both the content and the visibility.
     */
    var item: StoreInformation? = null
        set(value) {
            field = value
            // The value must be non-null. It is stored in the field first, and only then does this
            // cast throw on null.
            val item = value as StoreInformation

            // A null or empty name hides the row instead of leaving a blank line. A later
            // non-empty name makes it visible again.
            if (DimensionUtils.isNullOrEmpty(item.storeName)) {
                (binding.storeName as TextView).isVisible = false
            } else {
                (binding.storeName as TextView).text = item.storeName
                (binding.storeName as TextView).isVisible = true
            }

            // The branch follows the same rule as the name. In the content description below, a
            // null branch becomes an empty string.
            if (DimensionUtils.isNullOrEmpty(item.branch)) {
                (binding.branchName as TextView).isVisible = false
            } else {
                (binding.branchName as TextView).text = item.branch
                (binding.branchName as TextView).isVisible = true
            }

            // With no cover URL, the image is set to transparent so the previous store's cover
            // does not stay on a reused view.
            if (DimensionUtils.isNullOrEmpty(item.coverImage.currentUrl)) {
                (binding.storeCoverImage as ImageView).setImageResource(android.R.color.transparent)
            } else {
                // fails when the view is not hosted by an activity
                FragmentComponentManager.findActivity(context) as Activity
                DimensionUtils.loadCoverImage(item.coverImage.currentUrl, binding.storeCoverImage as ImageView)
            }

            // The logo follows the same clear-or-load rule as the cover, using its own loader.
            if (DimensionUtils.isNullOrEmpty(item.logoPicture.currentUrl)) {
                (binding.ivStoreLogo as ImageView).setImageResource(android.R.color.transparent)
            } else {
                // fails when the view is not hosted by an activity
                FragmentComponentManager.findActivity(context) as Activity
                DimensionUtils.loadLogoImage(item.logoPicture.currentUrl, binding.ivStoreLogo as ImageView)
            }

            (binding.distance as TextView).text = PriceFormatter.formatDistance(item.distance)
            (binding.clLoading as CardView).contentDescription = item.storeName + "... " + (item.branch ?: "") + "... " + PriceFormatter.formatDistance(item.distance) + "... "
        }

    /**
     * Inflates with attachToRoot false and then calls addView explicitly. Required children are
     * checked one at a time in a fixed order: branchName, distance, gradient, infoLayout,
     * ivStoreLogo, storeCoverImage, storeName. Only when every lookup is non-null is the binding
     * built; any gap falls through to the throw at the end.
     */
    private fun createBinding(): AboutQuizBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.discover_supermarket_view, this, false)
        addView(view)
        // id of the child being looked up, reported when it is missing
        var id = R.id.branchName
        val branchName = ViewBindings.findChildViewById(view, R.id.branchName) as TextView?
        if (branchName != null) {
            // The layout's root must be a CardView, otherwise this cast throws. The same card is
            // passed in two argument slots of the binding.
            val cardView = view as CardView
            id = R.id.distance
            val distance = ViewBindings.findChildViewById(view, R.id.distance) as TextView?
            if (distance != null) {
                id = R.id.gradient
                val gradient = ViewBindings.findChildViewById(view, R.id.gradient) as LinearLayout?
                if (gradient != null) {
                    id = R.id.infoLayout
                    val infoLayout = ViewBindings.findChildViewById(view, R.id.infoLayout) as LinearLayout?
                    if (infoLayout != null) {
                        id = R.id.ivStoreLogo
                        val ivStoreLogo = ViewBindings.findChildViewById(view, R.id.ivStoreLogo) as ImageView?
                        if (ivStoreLogo != null) {
                            id = R.id.storeCoverImage
                            val storeCoverImage = ViewBindings.findChildViewById(view, R.id.storeCoverImage) as ImageView?
                            if (storeCoverImage != null) {
                                id = R.id.storeName
                                val storeName = ViewBindings.findChildViewById(view, R.id.storeName) as TextView?
                                if (storeName != null) {
                                    return AboutQuizBinding(
                                        cardView,
                                        branchName,
                                        cardView,
                                        distance,
                                        gradient,
                                        infoLayout,
                                        ivStoreLogo,
                                        storeCoverImage,
                                        storeName,
                                        3,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if the logo is missing, id is
        // R.id.ivStoreLogo and the message shows its full "package:type/entry" resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
