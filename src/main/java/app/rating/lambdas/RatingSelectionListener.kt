package app.rating.lambdas

import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.launch
import uc.FeedbackOption

// Stores a rating (index 0 and 2) or a reason (index 1 and 3) on the view model,
// then runs the callback after a short delay.
class RatingSelectionListener(
    val fragment: RatingQuestionsFragment,
    val callback: Function0<Unit>,
    val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Indices 0 and 2 expect a Number, 1 and 3 a FeedbackOption. Null or another type makes the
        // cast throw. Any index above 3 behaves like 3.
        when (index) {
            0 -> {
                val vm = fragment.viewModel
                vm.mutableContentRating.value = (p1 as Number).toInt()
                // The callback runs 500 ms later in the fragment's lifecycle scope. If that
                // lifecycle is destroyed first, the callback is cancelled and never runs, but the
                // value stays set.
                fragment.lifecycleScope.launch(block = DelayedCallbackOne(callback))
            }
            1 -> {
                val vm = fragment.viewModel
                vm.mutableContentReason.value = p1 as FeedbackOption
                fragment.lifecycleScope.launch(block = DelayedCallbackTwo(callback))
            }
            2 -> {
                val vm = fragment.viewModel
                vm.mutableServiceRating.value = (p1 as Number).toInt()
                fragment.lifecycleScope.launch(block = DelayedCallbackThree(callback))
            }
            else -> {
                val vm = fragment.viewModel
                vm.mutableServiceReason.value = p1 as FeedbackOption
                fragment.lifecycleScope.launch(block = DelayedCallbackFour(callback))
            }
        }
    }
}
