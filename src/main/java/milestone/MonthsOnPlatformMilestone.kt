package milestone

import android.content.Context
import app.badges.StoreBadge
import com.app.tgtg.R

/**
 * The store page's months-on-the-platform badge tiers, in rising threshold order
 * (StoreDescriptionView picks the last one the store's MONTHS_ON_PLATFORM milestone reaches); the
 * badge shows the threshold as "N+". The thresholds are inferred: no file names them.
 */
enum class MonthsOnPlatformMilestone(val threshold: Int) : StoreBadge {
    MONTHS_6(6),
    MONTHS_12(12),
    MONTHS_24(24),
    MONTHS_36(36),
    MONTHS_60(60);

    override val title: Int get() = R.string.itm_milestone_months_on_platform_title
    override val value: Int get() = threshold

    override fun icon(): Int = R.drawable.system_icon_clock_outline

    override fun label(context: Context): String = context.getString(R.string.itm_milestone_months_on_platform_label)
}
