package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The survey's date of birth question: a date as the profile keeps it (yyyy-MM-dd), in the past.
 * Anything else is no answer yet.
 */
@Composable
fun DateOfBirthQuestion(onNext: () -> Unit, onClose: () -> Unit) {
    var birthDate by remember { mutableStateOf("") }
    val answer = runCatching { LocalDate.parse(birthDate.trim(), DateTimeFormatter.ofPattern("yyyy-MM-dd")) }
        .getOrNull()?.takeIf { it.isBefore(LocalDate.now()) }?.toString()
    DemographicsQuestion(
        DemographicsScreens.DATE_OF_BIRTH_SCREEN,
        R.string.profile_menu_item_birth_date,
        answer?.let { UserDemographicsUpdate(userId = null, birthDate = it) },
        answer?.let { "continue" },
        onNext,
        onClose
    ) {
        DemographicsTextField(birthDate) { birthDate = it }
    }
}
