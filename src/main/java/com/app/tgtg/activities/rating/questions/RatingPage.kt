package com.app.tgtg.activities.rating.questions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rating.lambdas.RatingSkipButtonContent
import theme.AppColors
import theme.AppTypography

/** The order that is rated, as the rating page's header shows it. */
data class RatingPageInfo(
    val storeName: String?,
    val itemName: String?,
    val logoUrl: String?,
    val pickupDate: String?,
    val pickupStart: String?,
    val pickupEnd: String?,
)

/**
 * The rating questions one page at a time under the order's header. A question's goNext and the
 * bottom button move to the next page that shows; on the last one the button submits.
 */
@Composable
fun RatingPage(
    info: RatingPageInfo,
    count: Int,
    isVisible: (Int) -> Boolean,
    onSubmit: () -> Unit,
    content: @Composable (index: Int, goNext: () -> Unit) -> Unit
) {
    var page by remember { mutableStateOf(0) }
    // A rating change can shorten the list below the page shown.
    val index = page.coerceAtMost(count - 1).coerceAtLeast(0)
    // The next page that shows: the spending page only after the user bought something else
    fun next() = (index + 1 until count).firstOrNull(isVisible)
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Text(text = info.storeName.orEmpty(), style = AppTypography.body, modifier = Modifier.padding(24.dp, 24.dp, 24.dp, 0.dp))
        Text(text = info.itemName.orEmpty(), style = AppTypography.body, modifier = Modifier.padding(horizontal = 24.dp))
        Text(
            text = "${info.pickupDate.orEmpty()} ${info.pickupStart.orEmpty()} - ${info.pickupEnd.orEmpty()}",
            style = AppTypography.body,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
        if (count > 0) {
            content(index) { next()?.let { page = it } }
        }
        Button(
            onClick = { next()?.let { page = it } ?: onSubmit() },
            modifier = Modifier.fillMaxWidth().padding(24.dp, 16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.button, contentColor = AppColors.background)
        ) {
            RatingSkipButtonContent(false, false, next() == null)(this)
        }
    }
}
