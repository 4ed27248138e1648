/*
 * Keeps the raw typed text in remembered state and derives the answer on every recomposition, so
 * the field shows exactly what was typed while only the trimmed form is sent. Text that is empty
 * or only whitespace gives a null answer and the button skips; otherwise the tracked name is the
 * fixed "continue".
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

/** The survey's postal code question: any code that is not blank, sent trimmed. */
@Composable
fun PostalCodeQuestion(onNext: () -> Unit, onClose: () -> Unit) {
    var postalCode by remember { mutableStateOf("") }
    val answer = postalCode.trim().takeIf { it.isNotEmpty() }
    DemographicsQuestion(
        DemographicsScreens.POSTAL_CODE_SCREEN,
        R.string.recommend_store_postal_code,
        answer?.let { UserDemographicsUpdate(userId = null, postalCode = it) },
        answer?.let { "continue" },
        onNext,
        onClose
    ) {
        DemographicsTextField(postalCode) { postalCode = it }
    }
}
