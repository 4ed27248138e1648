/*
 * Emits a Unit event through the rating view model's mutableEvents.
 */
package rating

import com.app.tgtg.activities.rating.RatingViewModel

internal suspend fun RatingViewModel.ratingSubmitLambda() {
    mutableEvents.emit(Unit)
}
