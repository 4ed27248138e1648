package app.browse.model

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The diets a search can be narrowed to, with the label each filter chip shows. */
enum class DietaryPreference(@StringRes val nameRes: Int) {
    VEGETARIAN(R.string.generic_preference_vegetarian),
    VEGAN(R.string.generic_preference_vegan),
}
