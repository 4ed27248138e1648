package milestone

import android.content.Context
import app.badges.StoreBadge
import com.app.tgtg.R

/**
 * The store page's meals-saved badge tiers, in rising threshold order (StoreDescriptionView picks
 * the last one whose threshold the store's MEALS_SAVED milestone reaches); the badge shows the
 * threshold as "N+". The thresholds are inferred: no file names them.
 */
enum class MealsSavedMilestone(val threshold: Int) : StoreBadge {
    MEALS_100(100),
    MEALS_500(500),
    MEALS_1000(1000),
    MEALS_5000(5000),
    MEALS_10000(10000);

    override val title: Int get() = R.string.itm_milestone_meals_saved_title
    override val value: Int get() = threshold

    override fun icon(): Int = R.drawable.system_icon_magic_bag

    override fun label(context: Context): String = context.getString(R.string.itm_milestone_meals_saved_label)
}
