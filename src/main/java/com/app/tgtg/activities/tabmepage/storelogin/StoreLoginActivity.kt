/*
 * Builds the store-login navigation graph in code rather than from a resource. It has four
 * fragment destinations named by class, gives actions only to the intro, and picks the start
 * screen from intent flags. The graph goes to the NavHostFragment's controller once it is
 * complete, and back presses go through BackPressCallback 12, tied to this activity's lifecycle.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.databinding.StoreLoginBinding

/**
 * Store login and sign-up (join_tgtg_navigation): the intro leads to the store sign-up or to
 * recommending a store, which ends on its success screen. "GO_TO_STORE_SIGNUP" and
 * "GO_TO_RECOMMEND_STORE" start on those screens.
 */
class StoreLoginActivity : BaseActivity(12) {
    lateinit var binding: StoreLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = StoreLoginBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        val provider = navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        // Each destination's class name is PACKAGE plus the simple name given here. A moved or
        // renamed fragment class is therefore not caught when compiling, only when that
        // destination is shown.
        fun screen(id: Int, name: String) = fragments.createDestination().setClassName("$PACKAGE.$name").also { it.id = id }
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply { id = R.id.join_tgtg_navigation }
        graph.addDestination(screen(R.id.storeLoginIntroFragment, "StoreLoginIntroFragment").apply {
            putAction(R.id.action_storeLoginIntroFragment_to_storeSignupFragment, NavAction(R.id.storeSignupFragment))
            putAction(R.id.action_storeLoginIntroFragment_to_recommendStoreFragment, NavAction(R.id.recommendStoreFragment))
        })
        graph.addDestination(screen(R.id.storeSignupFragment, "StoreSignupFragment"))
        graph.addDestination(screen(R.id.recommendStoreFragment, "RecommendStoreFragment"))
        graph.addDestination(screen(R.id.recommendStoreSuccessFragment, "RecommendStoreSuccessFragment"))
        // The flags are checked in order: if both extras are true, the signup screen wins, and if
        // neither is set, the intro comes first.
        graph.setStartDestination(
            when {
                intent.getBooleanExtra("GO_TO_STORE_SIGNUP", false) -> R.id.storeSignupFragment
                intent.getBooleanExtra("GO_TO_RECOMMEND_STORE", false) -> R.id.recommendStoreFragment
                else -> R.id.storeLoginIntroFragment
            }
        )
        // Assigning the graph opens its start destination. This must come after every
        // addDestination, because the start id has to exist in the graph.
        navController.graph = graph
        onBackPressedDispatcher.addCallback(this, BackPressCallback(12, this))
    }

    companion object {
        private const val PACKAGE = "com.app.tgtg.activities.tabmepage.storelogin"
    }
}
