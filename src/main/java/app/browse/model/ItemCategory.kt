package app.browse.model

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The food types a search can be narrowed to, with the label each filter chip shows. */
enum class ItemCategory(@StringRes val nameRes: Int) {
    MEAL(R.string.generic_category_meals),
    BAKED_GOODS(R.string.generic_category_baked_goods),
    GROCERIES(R.string.generic_category_groceries),
    OTHER(R.string.generic_category_other),
}
