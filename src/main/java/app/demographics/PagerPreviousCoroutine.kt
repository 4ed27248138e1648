package app.demographics

import androidx.compose.foundation.pager.PagerState

private suspend fun pagerPrevious(pagerState: PagerState) {
    // On the first page this does nothing.
    if (pagerState.canScrollBackward) {
        pagerState.scrollToPage(pagerState.currentPage - 1)
    }
}
