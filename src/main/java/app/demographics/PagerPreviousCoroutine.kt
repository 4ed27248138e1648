/*
 * Moves the pager back one page without animation, and does nothing on page 0, where
 * canScrollBackward is false.
 */
package app.demographics

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
private suspend fun pagerPrevious(pagerState: PagerState) {
    if (pagerState.canScrollBackward) {
        pagerState.scrollToPage(pagerState.currentPage - 1)
    }
}
