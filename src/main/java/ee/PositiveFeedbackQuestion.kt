package ee

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography
import uc.FeedbackOption
import uc.positiveFeedbackOptions

// What was good: the options toggle on tap, and a free text describes the content.
@Composable
fun PositiveFeedbackQuestion(
    selected: List<FeedbackOption>,
    description: String,
    onToggle: (FeedbackOption) -> Unit,
    onDescription: (String) -> Unit
) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(text = stringResource(R.string.order_rating_experience_to_highlight), style = AppTypography.body)
        for (option in positiveFeedbackOptions) {
            Text(
                text = stringResource(option.title),
                style = AppTypography.body.copy(color = if (option in selected) AppColors.button else AppColors.titleText),
                modifier = Modifier
                    .clickable { onToggle(option) }
                    .padding(vertical = 12.dp)
            )
        }
        BasicTextField(value = description, onValueChange = onDescription)
    }
}
