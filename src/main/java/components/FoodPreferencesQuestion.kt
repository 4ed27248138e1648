/*
 * Shows every DietaryPreferences value as a DemographicsOption and keeps the picked one in
 * remembered state; picking another replaces it. Until something is picked, the answer and its
 * tracked name are null, so DemographicsQuestion offers skip; afterwards the update carries only
 * the dietary value and the enum name is tracked.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

/** The survey's food preference question: one of [DietaryPreferences]' answers. */
@Composable
fun FoodPreferencesQuestion(onNext: () -> Unit, onClose: () -> Unit) {
    var dietary by remember { mutableStateOf<DietaryPreferences?>(null) }
    DemographicsQuestion(
        DemographicsScreens.FOOD_PREFERENCES_SCREEN,
        R.string.profile_edit_data_dietary_title,
        dietary?.let { UserDemographicsUpdate(userId = null, dietary = it) },
        dietary?.name,
        onNext,
        onClose
    ) {
        DietaryPreferences.values().forEach {
            DemographicsOption(stringResource(it.res), it == dietary) { dietary = it }
        }
    }
}
