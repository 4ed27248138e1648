/*
 * Maps an integer index to one of four answer flags on the fragment's view model, so a single
 * class can serve every yes/no button of the rating questions.
 */
package app.rating.lambdas

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

// Sets one yes/no answer on the view model, chosen by index, then runs the callback.
class RatingFlagSetter(
    val fragment: RatingQuestionsFragment,
    val callback: Function0<Unit>,
    val index: Int,
) : Function0<Unit> {

    override fun invoke() {
        val vm = fragment.viewModel
        // Indices 1, 3 and 5 write true and 2, 4 and 6 write false on paired flags; index 0 writes
        // false to the would-buy-again flag, and any other index, negatives included, writes true
        // to it.
        when (index) {
            0 -> vm.mutableWouldBuyAgain.value = false
            1 -> vm.mutableShoppedBefore.value = true
            2 -> vm.mutableShoppedBefore.value = false
            3 -> vm.mutableWentForSurpriseBag.value = true
            4 -> vm.mutableWentForSurpriseBag.value = false
            5 -> vm.mutableBoughtAnythingElse.value = true
            6 -> vm.mutableBoughtAnythingElse.value = false
            else -> vm.mutableWouldBuyAgain.value = true
        }
        // Runs only after the flag is written, whatever the index.
        callback.invoke()
    }
}
