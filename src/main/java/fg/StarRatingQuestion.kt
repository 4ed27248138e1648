package fg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTypography

// A titled row of five stars; tapping one gives its score (1 to 5).
@Composable
fun StarRatingQuestion(title: Int, rating: Int?, onRate: (Int) -> Unit) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(text = stringResource(title), style = AppTypography.body)
        Row {
            for (score in 1..5) {
                Text(
                    text = if (rating != null && score <= rating) "★" else "☆",
                    style = AppTypography.body.copy(color = AppColors.button, fontSize = 32.sp),
                    modifier = Modifier
                        .semantics { contentDescription = "$score/5" }
                        .clickable { onRate(score) }
                        .padding(4.dp)
                )
            }
        }
    }
}
