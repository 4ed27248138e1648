/*
 * Shows a title above a yes button and a no button, and highlights the button matching the current
 * answer. The buttons only report taps, so the highlight changes only when the caller passes the
 * new answer back in.
 */
package app.discover.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography

// A question answered yes or no; the given answer shows in the button colour.
@Composable
fun YesNoQuestion(title: String, answer: Boolean?, onYes: () -> Unit, onNo: () -> Unit) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(text = title, style = AppTypography.body)
        Row {
            // Comparing with true and false means a null answer highlights neither button.
            AnswerButton(stringResource(R.string.yes), answer == true, onYes)
            AnswerButton(stringResource(R.string.no), answer == false, onNo)
        }
    }
}

@Composable
private fun AnswerButton(text: String, chosen: Boolean, onClick: () -> Unit) {
    // Only the background tells the chosen button apart; both use the same text colour.
    Button(
        onClick = onClick,
        modifier = Modifier.padding(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = if (chosen) AppColors.button else AppColors.background, contentColor = AppColors.titleText)
    ) {
        Text(text)
    }
}
