package com.app.tgtg.activities.helpdesk

import android.os.Bundle
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.activity.base.InjectableActivity
import app.helpdesk.HelpDeskTopic
import app.helpdesk.TopicType
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import com.app.tgtg.databinding.HelpCenterBinding

/**
 * The help centre: topics, then a topic's questions, each a HelpCenterFragment in the nav host
 * that sets the toolbar's title and goes back through its nav controller.
 */
class HelpCenterActivity : InjectableActivity(4) {
    lateinit var binding: HelpCenterBinding
    val viewModel: HelpCenterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order screens hand the topic in under the "helpcenter" extra. Opened without one (from
        // the Me page), the help centre offers the order topic with the help desk's order questions
        // (the OrderApiService that the DI hands the view model), about no order in particular.
        viewModel.helpDeskTopic = intent.getParcelableExtra("helpcenter") ?: with(viewModel.orderApiService) {
            val questions = arrayListOf(
                firstOrderQuestion(), secondOrderQuestion(), thirdOrderQuestion(), fourthOrderQuestion(),
                fifthOrderQuestion(), sixthOrderQuestion(), seventhOrderQuestion()
            )
            HelpDeskTopic(R.string.helpdesk_topic_my_order, TopicType.ORDER, questions, null)
        }
        val binding = HelpCenterBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        val provider = navController.navigatorProvider
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        graph.addDestination(fragments.createDestination().setClassName(TopicFragment::class.java.name).also { it.id = R.id.topicFragment })
        graph.addDestination(fragments.createDestination().setClassName(QuestionFragment::class.java.name).also { it.id = R.id.questionFragment })
        graph.setStartDestination(R.id.topicFragment)
        navController.graph = graph
        onBackPressedDispatcher.addCallback(this, v_2(6, this))
    }
}
