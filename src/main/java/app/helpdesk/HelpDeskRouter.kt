package app.helpdesk

import app.navigation.destination.TopicDestination
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

/**
 * Where the help centre's screens lead (TopicScreen, QuestionScreen): a topic opens its questions on
 * the question page, through the view model's destination that HelpCenterFragment opens; a question
 * tapped is the one picked, and it opens or closes its answer.
 */
class HelpDeskRouter {

    fun openTopic(viewModel: HelpCenterViewModel, topic: HelpDeskTopic) {
        viewModel.helpDeskTopic = topic
        viewModel.navigate(TopicDestination(R.id.questionFragment))
    }

    /** The picked question, or none when its open answer is closed again. */
    fun toggleQuestion(viewModel: HelpCenterViewModel, question: HelpDeskQuestion) {
        viewModel.selectedQuestion = if (viewModel.selectedQuestion == question) null else question
    }
}
