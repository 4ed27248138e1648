/*
 * Turns an untyped answer into a save request for the demographics view model. The value of kind
 * picks the expected answer type and its save block, and the incoming value is cast to that type.
 * The block is then passed to j1.c_2.M along with dg.a_2.y0 of the view model, and onAnswered runs
 * afterwards. The view model is fetched on every call, not held.
 */
package app.demographics

import app.answers.SaveDietaryPreferencesBlock
import app.answers.SaveGenderBlock
import app.answers.SaveTextAnswerBlock
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender

/**
 * Generated Function1 callback (was a lambda) - saves the answer for a
 * demographics question through the view model, then calls [onAnswered].
 * When [kind] is:
 * - 0: saves a gender answer
 * - 1: saves a text answer
 * - else: saves dietary preferences
 */
class DemographicsAnswerHandler(
    private val fragment: DemographicsQuestionsFragment,
    private val onAnswered: () -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val fragment = this.fragment
        // A value of the wrong type for this kind throws ClassCastException before anything is
        // passed on or onAnswered runs.
        when (kind) {
            0 -> {
                val gender = value as UserGender
                val viewModel = fragment.getViewModel()
                j1.c_2.M(
                    dg.a_2.y0(viewModel),
                    null,
                    null,
                    SaveGenderBlock(viewModel, gender, null),
                    3,
                )
                // onAnswered is called as soon as j1.c_2.M returns, in the same order for every
                // kind.
                onAnswered()
            }
            1 -> {
                val answer = value as String
                val viewModel = fragment.getViewModel()
                j1.c_2.M(
                    dg.a_2.y0(viewModel),
                    null,
                    null,
                    SaveTextAnswerBlock(viewModel, answer, null),
                    3,
                )
                onAnswered()
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so the value must be
                // DietaryPreferences.
                val preferences = value as DietaryPreferences
                val viewModel = fragment.getViewModel()
                j1.c_2.M(
                    dg.a_2.y0(viewModel),
                    null,
                    null,
                    SaveDietaryPreferencesBlock(viewModel, preferences, null),
                    3,
                )
                onAnswered()
            }
        }
    }
}
