package app.demographics

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens

/**
 * Generated Function1 callback (was a lambda) - tracks the string answer picked
 * for [screen] as a demographics question action.
 *
 * [kind] selects the call site; all variants do the same.
 */
class DemographicsAnalyticsTracker(
    private val fragment: DemographicsQuestionsFragment,
    private val screen: DemographicsScreens,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The question key holds screen.toString(), and the action key holds the answer exactly as
     * given.
     */
    fun trackAnswer(answer: String) {
        fragment.viewModel.trackEvent(
            TrackingEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
            mapOf(
                Pair(AnalyticsKey.QUESTION, screen.toString()),
                Pair(AnalyticsKey.ACTION, answer),
            ),
        )
    }

    override fun invoke(value: Any?) {
        // A non-String value fails this cast and nothing is tracked.
        trackAnswer(value as String)
    }
}
