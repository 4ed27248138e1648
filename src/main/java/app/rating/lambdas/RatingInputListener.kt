/*
 * Routes one kind of input, chosen by index, into the fragment's view model: indices 0 and 2 store
 * text, 1 toggles a FeedbackOption in the positive feedback list, and any other index sets the
 * overall rating. A rating change that crosses the 3-star line launches ratingSubmitLambda on the
 * view model's scope and clears every follow-up answer before the new rating is stored.
 */
package app.rating.lambdas

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.launch
import uc.FeedbackOption
import rating.ratingSubmitLambda

// Input handler of the rating questions: money spent text, toggling of a positive
// feedback reason, feedback text, and the overall rating.
class RatingInputListener(
    val fragment: RatingQuestionsFragment,
    val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val vm = fragment.viewModel
                vm.mutableHowMuchSpent.value = p1 as String
            }
            1 -> {
                val reason = p1 as FeedbackOption
                val vm = fragment.viewModel
                val positiveFeedback = vm.mutablePositiveFeedback
                val current = positiveFeedback.value
                // A reason already in the list is removed, otherwise appended at the end, so
                // tapping the same reason twice restores the list.
                if (current.contains(reason)) {
                    positiveFeedback.value = current.filter { it != reason }
                } else {
                    positiveFeedback.value = current + listOf(reason)
                }
            }
            2 -> {
                val vm = fragment.viewModel
                vm.mutableContentDescription.value = p1 as String
            }
            else -> {
                val newRating = (p1 as Number).toInt()
                val vm = fragment.viewModel
                val rating = vm.mutableRating
                // Crossing the 3-star boundary resets all previous answers.
                if ((rating.value > 3 && newRating <= 3) || (rating.value <= 3 && newRating > 3)) {
                    vm.viewModelScope.launch { vm.ratingSubmitLambda() }
                    vm.mutablePositiveFeedback.value = emptyList()
                    vm.mutableContentRating.value = null
                    vm.mutableServiceRating.value = null
                    vm.mutableContentReason.value = null
                    vm.mutableServiceReason.value = null
                    vm.mutableContentDescription.value = ""
                    vm.mutableShoppedBefore.value = null
                    vm.mutableWentForSurpriseBag.value = null
                    vm.mutableBoughtAnythingElse.value = null
                    vm.mutableWouldBuyAgain.value = null
                }
                // Written after the check so the comparison above uses the previous rating; for
                // example 4 to 2 resets the answers, while 2 to 3 does not.
                rating.value = newRating
            }
        }
    }
}
