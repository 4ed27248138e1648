/*
 * Gender choices, each with the string resource used to show it.
 */
package com.app.tgtg.model.remote.user.requests

import androidx.annotation.StringRes
import com.app.tgtg.R

enum class UserGender(@StringRes val res: Int) {
    MALE(R.string.profile_gender_male),
    FEMALE(R.string.profile_gender_female),
    OTHER(R.string.profile_gender_other)
}
