/*
 * Lays out one demographics question screen in a ConstraintLayout: a header with the question and
 * details text, a progress box, and a horizontal pager whose pages draw DemographicsPageContent.
 * The three refs from createRefs link these parts, and the pager's constraints are built from the
 * header's ref. The caller supplies the pager state, success flag and page count, and it must also
 * change pages, because swiping is turned off.
 */
package app.demographics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens

@Composable
private fun ConstraintLayoutScope.DemographicsQuestionContent(
    onSkip: () -> Unit,
    pagerState: PagerState,
    hostFragment: DemographicsQuestionsFragment,
    screen: DemographicsScreens,
    onNext: () -> Unit,
    isAnimating: MutableState<Boolean>,
    currentPage: Int,
    showSuccessView: MutableState<Boolean>,
    onComplete: () -> Unit
) {
    // Drop the constraints of the previous composition before the references are reused
    reset()
    // The refs are destructured in order: the first anchors the header, the second the progress
    // box and the third the pager.
    val (clickCallback, cardModifier, optionModifier) = createRefs()

    val titleModifier = Modifier.constrainAs(
        clickCallback,
        DemographicsConstraints.header
    )

    // The back action is only offered after the first question
    val showSkip = pagerState.currentPage > 0
    // Both strings are resolved through the fragment, so screen.question and screen.details must
    // be valid string resource ids.
    val question = hostFragment.getString(screen.question)
    val subText = hostFragment.getString(screen.details)

    // Kept as the same lambda across recompositions until onSkip itself changes.
    val onBack = remember(onSkip) { { onSkip() } }
    // The last lambda passes the current screen to showDismiss and is rebuilt on every
    // recomposition, unlike onBack.
    pn.g0_2.e(
        titleModifier,
        showSkip,
        question,
        subText,
        onBack,
        { hostFragment.showDismiss(screen) }
    )

    // isAnimating is a MutableState object, so this key tracks that object's identity, not its
    // Boolean value; flipping the value does not rebuild the constraints.
    val progressConstraints = remember(isAnimating, optionModifier, clickCallback) {
        DemographicsConstraints.progress(isAnimating, optionModifier, clickCallback)
    }
    val pagerModifier = kotlin.jvm.internal.o_2.l().constrainAs(cardModifier, progressConstraints)

    Box(pagerModifier.then(w0.n_2())) {
        DemographicsProgress(showSuccessView, pagerState, currentPage)
    }

    val pagerConstraints = remember(clickCallback) {
        DemographicsConstraints.pager(clickCallback)
    }

    // Paging is driven by the buttons only, so user scrolling stays disabled
    HorizontalPager(
        pageCount = currentPage,
        modifier = h0.c1_2.i(
            a0.i1_2.g(Modifier.constrainAs(optionModifier, pagerConstraints)),
            cd.a_2.m
        ),
        state = pagerState,
        verticalAlignment = he.h_2.h,
        userScrollEnabled = false
    ) {
        // Every page index draws the same screen's content, because the page index is not read
        // here.
        DemographicsPageContent(hostFragment, screen, onComplete)
    }
}
