package app.actions

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.InputFieldDetector
import app.bucket.BucketListFragment
import app.databinding.BannerBinding
import app.databinding.ContentBaseBinding
import app.discover.view.DimensionUtils
import app.insets.SystemBarInsets
import app.lambdas.MultiActionLambda
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Lambda

/**
 * One lambda type for several actions. `variant` selects the branch, and what subject, number and
 * target hold depends on that branch.
 */
class ItemDetailsLambda : Lambda<Any>, (Any?) -> Any {
    @JvmField
    val variant: Int

    @JvmField
    val subject: Any?

    @JvmField
    val number: Int

    @JvmField
    val target: Any?

    constructor(subject: Any?, number: Int, target: Any?, variant: Int) : super(1) {
        this.variant = variant
        this.subject = subject
        this.number = number
        this.target = target
    }

    /**
     * Same fields as the other constructor, with target and number swapped in the parameter order.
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
                val scope = o as o1.u0_2
                val layoutModifier = subject as ScrollLayoutModifier
                // The clamp keeps the offset within the scroll range. With number = 500 and a
                // value of 200, the offset is -200, or 200 - 500 = -300 when reverseScrolling is
                // set.
                val scroll = layoutModifier.scrollerState.value.coerceIn(0, number)
                val offset = if (layoutModifier.reverseScrolling) scroll - number else -scroll
                val vertical = layoutModifier.isVertical
                val offsetX = if (vertical) 0 else offset
                val offsetY = if (vertical) offset else 0
                o1.u0_2.g(scope, target as o1.v0_2, offsetX, offsetY)
                return Unit
            }

            1 -> {
                val available = (o as a1.c_2).a
                val logic = subject as x.b2_2
                val dispatcher = logic.c.value as k1.d_2
                val parent = dispatcher.c
                // With no parent, preConsumed and postConsumed fall back to a1.c_2.c.
                val preConsumed = if (parent != null) parent.l(number, available) else a1.c_2.c
                val remaining = a1.c_2.g(available, preConsumed)
                val scrollScope = target as x.i1_2
                val reverse = logic.b
                // When reverse is set, `remaining` goes through a1.c_2.i with -1.0f before
                // scrolling, and `consumed` goes through it again after. This undoes the flip on
                // the value that is returned.
                var consumed = logic.e(scrollScope.a(logic.d(if (reverse) a1.c_2.i(-1.0f, remaining) else remaining)))
                if (reverse) {
                    consumed = a1.c_2.i(-1.0f, consumed)
                }
                val left = a1.c_2.g(remaining, consumed)
                // The parent is read again after scrolling instead of reusing `parent`.
                val parentAfter = dispatcher.c
                val postConsumed = if (parentAfter != null) parentAfter.d(consumed, number, left) else a1.c_2.c
                return a1.c_2(a1.c_2.h(a1.c_2.h(preConsumed, consumed), postConsumed))
            }

            2 -> {
                // A calculation that reads itself would never settle, so this fails at once.
                if (o === (subject as l0.n0_2)) {
                    error("A derived state calculation cannot read itself")
                }
                if (o is u0.f0_2) {
                    val readLevel = (l0.m2_2.a.e()!! as Number).toInt()
                    val levels = target as m0.b_2
                    val existing = levels.d(o) as Int?
                    // Keep the smallest nesting level at which this state was read
                    levels.i(o, minOf(readLevel - number, existing ?: Int.MAX_VALUE))
                }
                return Unit
            }

            3 -> {
                val composition = o as l0.z_2
                val scope = subject as l0.r1_2
                // Only runs when scope.e still equals number, and then only while target is still
                // scope.f.
                if (scope.e == number) {
                    val instances = target as m0.a_2
                    if (instances == scope.f && composition is l0.d0_2) {
                        val size = instances.a
                        var kept = 0
                        for (index in 0 until size) {
                            val instance = instances.b[index] as Any
                            val token = instances.c[index]
                            // Entries whose token differs from number are dropped. The others are
                            // compacted in place. For tokens [n, x, n], entries 0 and 2 move to
                            // slots 0 and 1, and slot 2 is cleared.
                            val stale = token != number
                            if (stale) {
                                val observations = composition.h
                                observations.f(instance, scope)
                                val state = instance as? l0.n0_2
                                if (state != null) {
                                    // Only called once observations.c(state) is false.
                                    if (!observations.c(state)) {
                                        composition.j.g(state)
                                    }
                                    val dependencies = scope.g
                                    if (dependencies != null) {
                                        val position = dependencies.c(state)
                                        if (position >= 0) {
                                            val values = dependencies.e as Array<Any?>
                                            val count = dependencies.c
                                            val keys = dependencies.d as Array<Any?>
                                            // Removes one entry by shifting the tail left. With
                                            // count 3 and position 0, entries 1 and 2 move to 0
                                            // and 1, slot 2 is nulled, and the count becomes 2.
                                            keys.copyInto(keys, position, position + 1, count)
                                            values.copyInto(values, position, position + 1, count)
                                            val last = count - 1
                                            keys[last] = null
                                            values[last] = null
                                            dependencies.c = last
                                        }
                                        if (dependencies.c == 0) {
                                            scope.g = null
                                        }
                                    }
                                }
                            }
                            if (!stale) {
                                if (kept != index) {
                                    instances.b[kept] = instance
                                    instances.c[kept] = token
                                }
                                kept++
                            }
                        }
                        val oldSize = instances.a
                        // Cleared slots keep removed instances from staying referenced past the
                        // new size.
                        for (index in kept until oldSize) {
                            instances.b[index] = null
                        }
                        instances.a = kept
                        if (kept == 0) {
                            scope.f = null
                        }
                    }
                }
                return Unit
            }

            4 -> {
                val insets = o as SystemBarInsets
                val fragment = subject as BucketListFragment
                // Stored before the binding check, so the insets are kept even when there is no
                // view.
                fragment.insets = insets
                val binding = fragment.binding
                if (binding != null) {
                    val activity = target as MainActivity
                    // Only visible banners get the top inset as their margin.
                    if ((binding.header as BannerBinding).container.visibility == View.VISIBLE) {
                        val layoutParams = (fragment.binding!!.header as BannerBinding).container.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
                    }
                    if ((fragment.binding!!.secondaryHeader as BannerBinding).container.visibility == View.VISIBLE) {
                        val layoutParams =
                            (fragment.binding!!.secondaryHeader as BannerBinding).container.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
                    }
                    fragment.topOffset = insets.top + number
                    // The list's bottom padding covers both the bottom bar and the system inset,
                    // so the last rows are not hidden behind them.
                    fragment.bottomPadding = activity.getBottomBarHeight(false) + insets.bottom
                    val recyclerView: View = fragment.binding!!.recyclerView as RecyclerView
                    val paddingLeft = (fragment.binding!!.recyclerView as RecyclerView).paddingLeft
                    recyclerView.setPadding(
                        paddingLeft,
                        0,
                        (fragment.binding!!.recyclerView as RecyclerView).paddingRight,
                        fragment.bottomPadding
                    )
                    (fragment.binding!!.appBarLayout as AppBarLayout).setPadding(0, number, 0, 0)
                }
                return Unit
            }

            else -> {
                // Toggles one FAQ entry. number is its index in faqBindings, and isCollapsed is
                // flipped only after the views are updated.
                val item = subject as ItemDetailsFaqItem
                if (item.isCollapsed) {
                    val activity = target as ManufacturerItemDetailsActivity
                    val expandedEventIds = activity.expandedEventIds
                    // Each eventId is recorded at most once, and a null eventId is never recorded.
                    if (!expandedEventIds.contains(item.eventId)) {
                        val eventId = item.eventId
                        if (eventId != null) {
                            expandedEventIds.add(eventId)
                        }
                    }
                    val binding = activity.faqBindings.get(number) as ContentBaseBinding
                    binding.questionText.setTextAppearance(activity, R.style.Button_M_Black)
                    // Throws when the item has no answer. An empty answer hides the answer area.
                    val answer = item.answer!!
                    val answerLayout = binding.answerLayout
                    if (answer.length > 0) {
                        val left = DimensionUtils.dpToPx(16)
                        val top = DimensionUtils.dpToPx(16)
                        val right = DimensionUtils.dpToPx(16)
                        val bottom = DimensionUtils.dpToPx(12)
                        binding.questionContainer.setPadding(left, top, right, bottom)
                        answerLayout.visibility = View.VISIBLE
                        binding.answerText.text = item.answer
                    } else {
                        answerLayout.visibility = View.GONE
                    }
                    val linkUrl = item.linkUrl
                    val linkLayout = binding.linkLayout
                    // The link is shown only when both the URL and its text are non-empty.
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
                            binding.linkText.text = spannableString
                        }
                        // The click listener is set whenever the URL is non-empty, even while the
                        // link layout is hidden.
                        InputFieldDetector.setClickListener(
                            linkLayout,
                            MultiActionLambda(activity, 28, item)
                        )
                    }
                    val drawable = ResourcesCompat.getDrawable(
                        activity.resources,
                        R.drawable.system_icon_chevron_up_primary_30,
                        null
                    )
                    binding.chevronIcon.setImageDrawable(drawable)
                    item.isCollapsed = false
                } else {
                    val activity = target as ManufacturerItemDetailsActivity
                    activity.collapseFaqItem(number)
                    item.isCollapsed = true
                }
                return Unit
            }
        }
    }
}
