/*
 * Shows the survey's gender question through DemographicsQuestion, with one selectable option for
 * each UserGender value, and keeps the chosen answer in local Compose state.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserGender
import components.DemographicsOption
import components.DemographicsQuestion

/** The survey's gender question: one of [UserGender]'s answers. */
@Composable
fun GenderQuestion(onNext: () -> Unit, onClose: () -> Unit) {
    // Stays null until an option is tapped, and while it does, the update and the answer name
    // passed below are null too.
    var gender by remember { mutableStateOf<UserGender?>(null) }
    DemographicsQuestion(
        DemographicsScreens.GENDER_SCREEN,
        R.string.profile_edit_data_gender_title,
        gender?.let { UserDemographicsUpdate(userId = null, gender = it) },
        gender?.name,
        onNext,
        onClose
    ) {
        UserGender.values().forEach {
            // An option is selected when it equals the current answer, and a tap replaces that
            // answer, so at most one option is selected.
            DemographicsOption(stringResource(it.res), it == gender) { gender = it }
        }
    }
}
