/*
 * Packs six unrelated callbacks into one single-argument function: invoke switches on variant and
 * reads subject, number and target differently in each branch. Variant 0 places a scrolled child,
 * 1 forwards a nested scroll, 2 records state reads for a derived state, 3 ends a recompose scope,
 * 4 applies inset values to a DiscoverFragment's views, and any other value toggles one FAQ entry
 * of a ManufacturerItemDetailsActivity. Nothing is shared between calls except the objects held in
 * the fields, so each caller must pass the types its branch casts to, or the cast throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ScrollingLayoutModifier
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.collection.IdentityArrayMap
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.Placeable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import app.databinding.BannerBinding
import app.databinding.LoyaltyStampViewBinding
import app.databinding.ContentBaseBinding
import app.discover.view.DimensionUtils
import app.ui.ViewUtils
import app.activity.DeltaPoint
import app.lambdas.MultiActionLambda
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Lambda

class ItemDetailsLambda : Lambda<Any>, (Any?) -> Any {
    /**
     * Selects the branch in invoke; every value other than 0 to 4 falls to the FAQ toggle.
     */
    @JvmField
    val variant: Int

    @JvmField
    val subject: Any?

    @JvmField
    val number: Int

    /**
     * Its type depends on the branch: a Placeable, a ScrollScope, the read-level map, a
     * MainActivity or a ManufacturerItemDetailsActivity; variant 3 does not read it.
     */
    @JvmField
    val target: Any?

    constructor(subject: Any?, number: Int, target: Any?, variant: Int) : super(1) {
        this.variant = variant
        this.subject = subject
        this.number = number
        this.target = target
    }

    /**
     * Sets the same fields as the other constructor; only the order of number and target differs,
     * which gives the two constructors distinct JVM signatures.
     */
    constructor(subject: Any?, target: Any?, number: Int, variant: Int) : super(1) {
        this.variant = variant
        this.subject = subject
        this.target = target
        this.number = number
    }

    override fun invoke(o: Any?): Any {
        when (variant) {
            0 -> {
                val scope = o as Placeable.PlacementScope
                val layoutModifier = subject as ScrollingLayoutModifier
                // Clamps the scroll to the range 0..number: with number 300 and a state value of
                // 350, scroll is 300, so a reversed layout gets offset 300 - 300 = 0 and a normal
                // one gets -300.
                val scroll = layoutModifier.scrollerState.value.coerceIn(0, number)
                val offset = if (layoutModifier.isReversed) scroll - number else -scroll
                val vertical = layoutModifier.isVertical
                // Only one axis moves: vertical gives (0, offset), horizontal gives (offset, 0).
                val offsetX = if (vertical) 0 else offset
                val offsetY = if (vertical) offset else 0
                // Placed relative to layout direction, so a horizontal offset is mirrored in
                // right-to-left layouts.
                with(scope) { (target as Placeable).placeRelativeWithLayer(offsetX, offsetY) }
                return Unit
            }

            1 -> {
                // number is turned into a NestedScrollSource, so the caller passes the source's
                // raw value in that field.
                val available = o as Offset
                val logic = subject as ScrollingLogic
                val scrollScope = target as ScrollScope
                // The parent consumes first, then this scroll (flipped when reverse is set), then
                // the parent again with what is left; the sum of the three is returned.
                return with(logic) { scrollScope.dispatchScroll(available, NestedScrollSource(number)) }
            }

            2 -> {
                // Compared by identity with the derived state held in subject.
                if (o === (subject as DerivedState<*>)) {
                    error("A derived state calculation cannot read itself")
                }
                if (o is StateObject) {
                    // The runtime's nesting counter is private to it: a read made directly in this
                    // calculation is one level below it.
                    val readLevel = number + 1
                    // Maps each state read during the calculation to a nesting level; arguments
                    // that are not StateObject values are not recorded.
                    val levels = target as IdentityArrayMap<StateObject, Int>
                    val existing = levels[o]
                    // Keep the smallest nesting level at which this state was read
                    levels[o] = minOf(readLevel - number, existing ?: Int.MAX_VALUE)
                }
                return Unit
            }

            3 -> {
                val composition = o as CompositionImpl
                val scope = subject as RecomposeScopeImpl
                // Only runs when the scope's token still equals number: entries read with another
                // token are dropped with their observations, the scope's own end does that.
                scope.end(number)?.invoke(composition)
                return Unit
            }

            4 -> {
                val insets = o as DeltaPoint
                val fragment = subject as DiscoverFragment
                // Stored before the binding check, so the metrics are kept even when the fragment
                // has no binding and no view below changes.
                fragment.headerMetrics = insets
                val binding = fragment.binding
                if (binding != null) {
                    val activity = target as MainActivity
                    // Only a visible banner gets the new top margin, insets.column; a hidden one
                    // keeps its old margin until a later call finds it visible.
                    if ((binding.panicBinding as LoyaltyStampViewBinding).rootLayout.visibility == View.VISIBLE) {
                        val layoutParams = (fragment.binding!!.panicBinding as LoyaltyStampViewBinding).rootLayout.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.column
                    }
                    if ((fragment.binding!!.verifyEmailBinding as LoyaltyStampViewBinding).rootLayout.visibility == View.VISIBLE) {
                        val layoutParams =
                            (fragment.binding!!.verifyEmailBinding as LoyaltyStampViewBinding).rootLayout.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.column
                    }
                    // Example: insets.column 24 and number 56 give headerOffset 80, and the app
                    // bar below gets 56 of top padding.
                    fragment.headerOffset = insets.column + number
                    // The list's bottom padding is getBottomBarHeight(false) plus insets.row; it
                    // is stored on the fragment before being applied to the list.
                    fragment.listBottomPadding = activity.getBottomBarHeight(false) + insets.row
                    val recyclerView: View = fragment.binding!!.bucketList as RecyclerView
                    val paddingLeft = (fragment.binding!!.bucketList as RecyclerView).paddingLeft
                    // Keeps the list's current left and right padding and sets its top padding to
                    // 0.
                    recyclerView.setPadding(
                        paddingLeft,
                        0,
                        (fragment.binding!!.bucketList as RecyclerView).paddingRight,
                        fragment.listBottomPadding
                    )
                    (fragment.binding!!.appBar as AppBarLayout).setPadding(0, number, 0, 0)
                }
                return Unit
            }

            else -> {
                // Toggles one FAQ entry. number is its index in itemViews, and isCollapsed is
                // flipped only after the views are updated.
                val item = subject as ItemDetailsFaqItem
                // A collapsed entry is expanded here; an expanded one is handed to the activity's
                // collapseItem.
                if (item.isCollapsed) {
                    val activity = target as ManufacturerItemDetailsActivity
                    val expandedEventIds = activity.expandedItems as MutableList<Any?>
                    // Adds the eventId at most once and never adds a null one.
                    if (!expandedEventIds.contains(item.eventId)) {
                        val eventId = item.eventId
                        if (eventId != null) {
                            expandedEventIds.add(eventId)
                        }
                    }
                    // number must be a valid index into itemViews.
                    val binding = activity.itemViews.get(number) as ContentBaseBinding
                    binding.linkText.setTextAppearance(activity, R.style.Button_M_Black)
                    val answer = item.answer!!
                    val answerLayout = binding.contentRoot
                    // An empty answer hides the answer block; a non-empty one is shown as
                    // titleText, with footerRow padded 16 dp on left, top and right and 12 dp at
                    // the bottom.
                    if (answer.length > 0) {
                        val left = DimensionUtils.dpToPx(16)
                        val top = DimensionUtils.dpToPx(16)
                        val right = DimensionUtils.dpToPx(16)
                        val bottom = DimensionUtils.dpToPx(12)
                        binding.footerRow.setPadding(left, top, right, bottom)
                        answerLayout.visibility = View.VISIBLE
                        binding.titleText.text = item.answer
                    } else {
                        answerLayout.visibility = View.GONE
                    }
                    val linkUrl = item.linkUrl
                    val linkLayout = binding.buttonRow
                    // The link row shows only when both linkUrl and linkText are non-empty; the
                    // underline spans the whole link text.
                    if (linkUrl == null || linkUrl.length == 0) {
                        linkLayout.visibility = View.GONE
                    } else {
                        val linkText = item.linkText
                        if (linkText == null || linkText.length == 0) {
                            linkLayout.visibility = View.GONE
                        } else {
                            linkLayout.visibility = View.VISIBLE
                            val spannableString = SpannableString(item.linkText)
                            spannableString.setSpan(
                                UnderlineSpan(),
                                0,
                                spannableString.length,
                                0
                            )
                            binding.descriptionText.text = spannableString
                        }
                        // Attached whenever linkUrl is non-empty, even when an empty linkText has
                        // hidden the row.
                        ViewUtils.setOnSafeClickListener(
                            linkLayout,
                            MultiActionLambda(activity, 28, item)
                        )
                    }
                    // The chevron-up icon is set on every expand.
                    val drawable = ResourcesCompat.getDrawable(
                        activity.resources,
                        R.drawable.system_icon_chevron_up_primary_30,
                        null
                    )
                    binding.iconView.setImageDrawable(drawable)
                    item.isCollapsed = false
                } else {
                    val activity = target as ManufacturerItemDetailsActivity
                    // The view changes for collapsing are left to collapseItem; only the flag is
                    // flipped here.
                    activity.collapseItem(number)
                    item.isCollapsed = true
                }
                return Unit
            }
        }
    }
}
