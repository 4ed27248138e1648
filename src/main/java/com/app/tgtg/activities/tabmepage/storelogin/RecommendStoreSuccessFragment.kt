package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import app.store.signup.StoreLoginBaseFragment
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R

/** Shown after a store recommendation was sent; its button leads to discover. */
class RecommendStoreSuccessFragment : StoreLoginBaseFragment(R.layout.recommend_store_success) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.discoverButton).setOnClickListener(b_2(20, this))
    }
}
