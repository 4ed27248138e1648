package com.app.tgtg.activities.checkout

import android.app.Activity
import android.content.Intent
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.PaymentFragment
import app.checkout.PaymentMethodSubmitAction
import app.order2.AppSettings2
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import helpers.ActivityHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 9: from the item page the item is reserved in the checkout sheet and paid with the user's
 * stored card through the payment sheet; the purchase success screen follows, or the app's error
 * when the card is refused.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobTest {
    private lateinit var session: SignedInApp
    private lateinit var screen: ItemViewActivity
    private lateinit var orderId: String

    @Before
    fun setUp() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    /** Opens the item page, presses buy and pays from the checkout sheet with [card], as the card component's pay button does. */
    private fun payWith(card: String) {
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.68, 12.56)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHelper.openDetails(caller, "100", null, null)
        screen = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        session.idleUntil { screen.viewModel.item.value != null }

        screen.binding.btnPositive.performClick()
        var sheet: EmbeddedCheckoutFragment? = null
        session.idleUntil {
            sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?
            sheet?.binding?.btnBuy?.isEnabled == true && sheet?.viewModel?.getOrderId() != null &&
                sheet?.binding?.btnBuy?.text?.contains("1111") == true
        }
        // The reservation holds the bag; the user's stored card is offered
        orderId = sheet!!.viewModel.getOrderId()!!
        assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
        assertEquals("Checkout view buy button pay with card nr **** 1111", sheet!!.binding!!.btnBuy.text.toString())

        sheet!!.binding!!.btnBuy.performClick()
        var payment: PaymentFragment? = null
        session.idleUntil {
            payment = screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            payment?.binding != null
        }
        val method = CardPaymentMethod().apply { type = "scheme"; setStoredPaymentMethodId(card); setEncryptedSecurityCode("737") }
        val state = GenericComponentState(PaymentComponentData<CardPaymentMethod>().apply { paymentMethod = method }, true, true)
        PaymentMethodSubmitAction(payment!!, state).invoke(payment!!.requireView())
    }

    @Test
    fun theItemIsPaidWithTheStoredCardAndThePurchaseSucceeds() {
        payWith("card-1")
        var next: Intent? = null
        session.idleUntil {
            next = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == PostPurchaseActivity::class.java.name }
            next != null
        }
        assertEquals(orderId, next!!.getStringExtra("RECEIPT_ID"))
        assertEquals("ACTIVE", session.stub.backend.orders[orderId]!!.state)
    }

    @Test
    fun aRefusedCardShowsThePaymentError() {
        payWith("card-9")
        val error = screen.getString(R.string.payment_methods_toast_unknown_error)
        session.idleUntil { ShadowToast.showedToast(error) }
        assertTrue(ShadowToast.showedToast(error))
        assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
        assertFalse(screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.isAdded == true)
    }
}
