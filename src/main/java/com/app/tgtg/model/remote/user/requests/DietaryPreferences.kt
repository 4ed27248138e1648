/*
 * Dietary choices, each tied to a string resource for display; UserDemographicsUpdate sends them
 * by constant name.
 */
package com.app.tgtg.model.remote.user.requests

import androidx.annotation.StringRes
import com.app.tgtg.R

enum class DietaryPreferences(@StringRes val res: Int) {
    NONE(R.string.profile_dietary_none),
    VEGETARIAN(R.string.generic_preference_vegetarian),
    VEGAN(R.string.generic_preference_vegan)
}
