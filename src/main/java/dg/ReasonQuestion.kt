package dg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography
import uc.FeedbackOption

// A titled list of reasons; tapping one picks it, the picked one shows in the button colour.
@Composable
fun ReasonQuestion(title: String, options: List<FeedbackOption>, selected: FeedbackOption?, onSelect: (FeedbackOption) -> Unit) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(text = title, style = AppTypography.body)
        for (option in options) {
            Text(
                text = stringResource(option.title),
                style = AppTypography.body.copy(color = if (option == selected) AppColors.button else AppColors.titleText),
                modifier = Modifier
                    .clickable { onSelect(option) }
                    .padding(vertical = 12.dp)
            )
        }
    }
}
