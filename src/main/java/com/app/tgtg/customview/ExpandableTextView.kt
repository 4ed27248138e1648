package com.app.tgtg.customview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import motion.MotionLayoutListener

/**
 * A text view that shows [collapsedLines] lines until toggleExpanded() opens it to its full text;
 * the next toggle closes it again. The height is animated between the two.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var collapsedLines = 5
    var isExpanded = false

    /** Told of each frame while the text opens (setExpandActivatedCallback). */
    private var expandActivatedCallback: MotionLayoutListener? = null

    /** The full text; it shows [collapsedLines] lines until opened. */
    fun setOriginalText(originalText: CharSequence) {
        text = originalText
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines
    }

    fun setExpandActivatedCallback(callback: MotionLayoutListener?) {
        expandActivatedCallback = callback
    }

    fun toggleExpanded() {
        val startHeight = height
        isExpanded = !isExpanded
        val endHeight = if (isExpanded) {
            maxLines = Int.MAX_VALUE
            measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            measuredHeight
        } else {
            minOf(lineCount, collapsedLines) * lineHeight + compoundPaddingTop + compoundPaddingBottom
        }
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.addUpdateListener { animation ->
            val params = layoutParams
            params.height = animation.animatedValue as Int
            layoutParams = params
            if (isExpanded) expandActivatedCallback?.onTransitionChange(null, 0, 0, animation.animatedFraction)
            if (!isExpanded && animation.animatedFraction == 1f) {
                maxLines = collapsedLines
            }
        }
        animator.duration = 300L
        animator.start()
    }
}
