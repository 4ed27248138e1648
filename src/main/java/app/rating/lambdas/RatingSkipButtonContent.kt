/*
 * Composable label for a button's row content, built from three flags fixed at construction.
 * canSkip wins over showSubmit: when it is true the skip string is shown, in the alternate wording
 * if alternate is set, whatever showSubmit is; otherwise showSubmit picks submit over next. The
 * text color animates between the skip and next colors when canSkip differs between compositions.
 */
package app.rating.lambdas

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import logging.ErrorLogger
import theme.AppColors
import theme.AppTypography

// Label of the rating screen's bottom button: skip (optionally the alternate wording),
// submit or next, with an animated text color.
class RatingSkipButtonContent(
    val alternate: Boolean,
    val canSkip: Boolean,
    val showSubmit: Boolean,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Logs every time this content is composed or recomposed.
        ErrorLogger.logger.log("RatingQuestionsBottom: alternate: $alternate")
        val text = if (canSkip) {
            stringResource(
                if (alternate) {
                    R.string.order_rating_skip_question_alternate
                } else {
                    R.string.order_rating_skip_question
                }
            )
        } else if (showSubmit) {
            stringResource(R.string.order_rating_submit)
        } else {
            stringResource(R.string.order_rating_next)
        }
        Text(
            text = text,
            style = AppTypography.button.copy(
                color = animateColorAsState(if (canSkip) AppColors.skipColor else AppColors.nextColor).value,
            ),
        )
    }
}
