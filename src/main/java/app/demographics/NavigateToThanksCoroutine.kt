/*
 * Moves the pager one page forward. On the last page, it instead sets ignoreGesture, shows the
 * success view and navigates to the thanks destination.
 */
package app.demographics

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
private suspend fun navigateToThanks(
    pagerState: PagerState,
    ignoreGesture: MutableState<Boolean>,
    showSuccessView: MutableState<Boolean>,
    hostFragment: DemographicsQuestionsFragment
) {
    if (pagerState.canScrollForward) {
        // scrollToPage jumps without animation, so from page 2 of 5 it lands directly on page 3.
        pagerState.scrollToPage(pagerState.currentPage + 1)
    } else {
        ignoreGesture.value = true
        // The two 600 ms waits leave 1.2 s before navigating. If the calling coroutine is
        // cancelled during either wait, the code stops before it reaches navigate.
        delay(600L)
        showSuccessView.value = true
        delay(600L)
        hostFragment.findNavController()
            .navigate(R.id.toThanksFragment, null)
    }
}
