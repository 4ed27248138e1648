/*
 * Wires the intro screen's three buttons to one click handler type, told apart by the index passed
 * with each: 0 for sign up, 1 for switching mode, 2 for recommending a store.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import app.store.signup.StoreLoginBaseFragment
import app.store.signup.StoreLoginIntroClickHandler
import app.ui.setOnClick
import com.app.tgtg.R

/** The flow's first screen: sign up a store, switch user mode, or recommend a store. */
class StoreLoginIntroFragment : StoreLoginBaseFragment(R.layout.store_login_intro) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.signupButton).setOnClick(StoreLoginIntroClickHandler(this, 0))
        view.findViewById<View>(R.id.switchModeButton).setOnClick(StoreLoginIntroClickHandler(this, 1))
        view.findViewById<View>(R.id.recommendButton).setOnClick(StoreLoginIntroClickHandler(this, 2))
    }
}
