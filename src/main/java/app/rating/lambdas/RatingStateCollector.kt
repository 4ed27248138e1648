package app.rating.lambdas

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import app.ui.layout.h_2
import app.ui.layout.z_2
import kotlinx.coroutines.CoroutineScope

// Collects the view model's events into a collector bound to the pager state.
fun RatingStateCollector(fragment: RatingQuestionsFragment, pagerState: z_2): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.events.collect(h_2(pagerState, 1))
}
