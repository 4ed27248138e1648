package com.app.tgtg.activities.checkout

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.network.ApiError
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.PaymentFragment
import app.databinding.PaymentSheetBinding
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.google.android.material.textfield.TextInputLayout
import helpers.ActivityHelper
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import stubserver.int

/**
 * Job 9: from the item page the item is reserved in the checkout sheet and paid with the user's
 * stored card through the payment sheet; the purchase success screen follows, or the app's error
 * when the card is refused or the server no longer holds the reservation.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobTest {
    private lateinit var session: SignedInApp
    private lateinit var page: ActivityController<ItemViewActivity>
    private lateinit var screen: ItemViewActivity
    private lateinit var orderId: String

    @Before
    fun setUp() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    /** Opens the item page and presses buy: the checkout sheet, once it offers [method] to pay with, [bags] chosen with its plus button. */
    private fun openCheckout(method: String, bags: Int = 1): EmbeddedCheckoutFragment {
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.68, 12.56)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHelper.openDetails(caller, "100", null, null)
        page = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        screen = page.get()
        session.idleUntil { screen.viewModel.item.value != null }

        screen.binding.btnPositive.performClick()
        var sheet: EmbeddedCheckoutFragment? = null
        session.idleUntil {
            sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?
            sheet?.binding?.btnBuy?.isEnabled == true && sheet?.binding?.btnBuy?.text?.contains(method) == true
        }
        repeat(bags - 1) { sheet!!.binding!!.ivIncreaseQuantity.performClick() }
        assertEquals(bags.toString(), sheet!!.binding!!.tvSelectedQuantity.text.toString())
        return sheet!!
    }

    /** Presses [button] of the checkout [sheet]: the order it reserves holds the bags. */
    private fun reserveWith(sheet: EmbeddedCheckoutFragment, button: View) {
        button.performClick()
        session.idleUntil { sheet.viewModel.getOrderId() != null }
        orderId = sheet.viewModel.getOrderId()!!
        assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
    }

    /**
     * Opens the checkout and pays with the user's stored card: its form takes the security code and
     * the sheet's pay button pays ([removed]: the card was removed from the account meanwhile).
     */
    private fun payWith(removed: Boolean = false, bags: Int = 1) {
        val sheet = openCheckout("1111", bags)
        // The user's stored card is offered
        assertEquals("Checkout view buy button pay with card nr **** 1111", sheet.binding!!.btnBuy.text.toString())

        reserveWith(sheet, sheet.binding!!.btnBuy)
        session.payWithStoredCard(paymentSheet()) {
            if (removed) session.stub.backend.deleteCard("1", JsonObject(mapOf("card_identifier" to JsonPrimitive("card-1"))))
        }
    }

    /** The payment sheet the checkout opens, once its view is made. */
    private fun paymentSheet(): PaymentFragment = session.paymentSheet(screen)

    /** The purchase success screen opens for the order, which the server holds as paid, for [bags]. */
    private fun assertThePurchaseSucceeded(bags: Int = 1) {
        var next: Intent? = null
        session.idleUntil {
            next = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == PostPurchaseActivity::class.java.name }
            next != null
        }
        assertEquals(orderId, next!!.getStringExtra("RECEIPT_ID"))
        assertEquals("ACTIVE", session.stub.backend.orders[orderId]!!.state)
        assertEquals(bags, session.stub.backend.orders[orderId]!!.quantity)
    }

    @Test
    fun theItemIsPaidWithTheStoredCardAndThePurchaseSucceeds() {
        payWith(bags = 2)
        assertThePurchaseSucceeded(bags = 2)
    }

    @Test
    fun theUsersVoucherPaysTheItem() {
        // The user added the voucher for the item's store; the checkout offers it before the card
        val api = session.component.apiServiceProvider.get() as ApiService
        runBlocking { api.addVoucher(AddVoucherRequest("1", "WELCOME10", null)).getOrThrow() }
        val sheet = openCheckout("Welcome voucher")
        assertEquals("Checkout view buy button pay with card nr Welcome voucher", sheet.binding!!.btnBuy.text.toString())

        reserveWith(sheet, sheet.binding!!.btnBuy)
        assertThePurchaseSucceeded()
        // The voucher paid one of its two bags
        assertEquals(1, session.stub.backend.voucherDetails("1", "v1")["items_left"].int())
    }

    /**
     * Pays by iDEAL from the other methods' list: the issuer's page opens, the payer answers there
     * ([answer]: "" approves, "/refuse" refuses) and comes back to the item page.
     */
    private fun payByIdeal(answer: String, bags: Int = 1) {
        // The other methods' list offers iDEAL; choosing it opens the payment sheet with its banks
        val payment = chooseOnTheSheet(openCheckout("1111", bags), PaymentType.IDEAL)
        // The payer picks the bank and pays
        val banks = payment.binding!!.idealView.findViewById<RecyclerView>(com.adyen.checkout.issuerlist.R.id.recycler_issuers)
        session.idleUntil { banks.findViewHolderForAdapterPosition(0) != null }
        banks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        session.idleUntil { payment.binding!!.btnPay.isEnabled }
        payment.binding!!.btnPay.performClick()
        answerAtTheIssuersPage(answer)
    }

    /** The page that the provider's action opens (the issuer's, or the payer's app); the order waits for the payer meanwhile. */
    private fun awaitThePayersPage(): Intent {
        var opened: Intent? = null
        session.idleUntil {
            opened = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            opened != null
        }
        assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
        return opened!!
    }

    /** The provider's redirect opens the issuer's page, where the payer answers ([answer]: "" approves, "/refuse" refuses). */
    private fun answerAtTheIssuersPage(answer: String) {
        // The provider's redirect opens the issuer's page
        val issuer = awaitThePayersPage()
        // The payer answers there and is sent back to the app, to the item page, whose return
        // goes to the payment sheet's redirect component and its observer
        val answered = URL(issuer.dataString + answer).openConnection() as HttpURLConnection
        answered.requestMethod = "POST"
        val back = Json.parseToJsonElement(answered.inputStream.reader().readText()).jsonObject["return_url"]!!.jsonPrimitive.content
        page.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back)))
    }

    @Test
    fun iDealPaysAtTheIssuersPageAndTheAppGoesOnWhenThePayerComesBack() {
        payByIdeal("", bags = 2)
        assertThePurchaseSucceeded(bags = 2)
    }

    @Test
    fun iDealRefusedAtTheIssuersPageShowsThePaymentError() {
        payByIdeal("/refuse")
        // The app's error is shown, the payment sheet closes and the bag stays reserved
        val error = screen.getString(R.string.payment_methods_toast_unknown_error)
        val sheetOpen = { screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.isAdded == true }
        session.idleUntil { ShadowToast.showedToast(error) && !sheetOpen() }
        assertTrue(ShadowToast.showedToast(error))
        assertFalse(sheetOpen())
        assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
    }

    /**
     * Pays by [type] (BLIK, MB WAY) from the other methods' list: its form takes [value] in [field]
     * and the pay button sends it; the order waits while the await component polls the payment's
     * status, the payer approves in the bank's app, and the purchase succeeds.
     */
    private fun payInTheBanksApp(type: PaymentType, field: (PaymentSheetBinding) -> TextInputLayout, value: String) {
        val payment = chooseOnTheSheet(openCheckout("1111"), type)
        val input = field(payment.binding!!).editText!!
        session.idleUntil { input.isAttachedToWindow }
        input.setText(value)
        session.idleUntil { payment.binding!!.btnPay.isEnabled }
        payment.binding!!.btnPay.performClick()

        session.idleUntil { payment.awaitComponent.isInitialized() }
        val paymentId = payment.viewModel.savedState.get<String>("paymentId")!!
        assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
        // The payer approves in the bank's app
        approveWhileTheAppPolls(session.stub.url + "stub/issuer/" + paymentId)
    }

    /** The payer approves at [url] (the bank's or the payer's app); a later status poll finds the payment done and the purchase succeeds. */
    private fun approveWhileTheAppPolls(url: String) {
        val approved = URL(url).openConnection() as HttpURLConnection
        approved.requestMethod = "POST"
        assertEquals(200, approved.responseCode)
        session.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            shadowOf(screen).peekNextStartedActivity()?.component?.className == PostPurchaseActivity::class.java.name
        }
        assertThePurchaseSucceeded()
    }

    /** BLIK takes the code from the payer's bank app. */
    @Test
    fun blikIsPaidOnceThePayerApprovesItInTheBanksApp() =
        payInTheBanksApp(PaymentType.BLIK, { it.psFive.findViewById(com.adyen.checkout.blik.R.id.textInputLayout_blikCode) }, "777777")

    /** MB WAY takes the payer's phone number. */
    @Test
    fun mbWayIsPaidOnceThePayerApprovesItInTheBanksApp() =
        payInTheBanksApp(PaymentType.MBWAY, { it.mbwayView.findViewById(com.adyen.checkout.mbway.R.id.textInputLayout_mobileNumber) }, "912345678")

    /**
     * Bancontact mobile has no form: its payment answers a QR code action, which on the phone opens
     * the payer's Bancontact app; the app polls the payment until the payer approves it there.
     */
    @Test
    fun bancontactMobileIsPaidThroughItsQrCodeOnceThePayerApprovesIt() {
        chooseOnTheSheet(openCheckout("1111"), PaymentType.BCMCMOBILE)
        approveWhileTheAppPolls(awaitThePayersPage().dataString!!)
    }

    /** Chooses [type] (a method with no stored card) from the checkout's other methods, tapping its row: the payment sheet opens with its form. */
    private fun chooseOnTheSheet(sheet: EmbeddedCheckoutFragment, type: PaymentType): PaymentFragment {
        reserveWith(sheet, sheet.binding!!.btnPaymentOther)
        val list = sheet.binding!!.optionList
        val title = screen.getString(type.titleResId)
        var row: View? = null
        session.idleUntil {
            row = list.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
            row != null
        }
        row!!.performClick()
        return paymentSheet()
    }

    /** Types the card [number], its expiry date and security code ([cvc], when the form asks for one) into the payment sheet's card [form] and pays. */
    private fun payWithTypedCard(payment: PaymentFragment, form: View, number: String, cvc: String?) {
        session.idleUntil { form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_cardNumber)?.isAttachedToWindow == true }
        form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_cardNumber).setText(number)
        form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_expiryDate).setText("03/30")
        cvc?.let { form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_securityCode).setText(it) }
        // The form is valid once it has encrypted the card with the provider's public key
        session.idleUntil { payment.binding!!.btnPay.isEnabled }
        payment.binding!!.btnPay.performClick()
    }

    @Test
    fun aNewCardTypedIntoTheCardFormPaysTheItem() {
        val payment = chooseOnTheSheet(openCheckout("1111"), PaymentType.CREDITCARD)
        payWithTypedCard(payment, payment.binding!!.rootView, "4111 1111 1111 1111", "737")
        assertThePurchaseSucceeded()
    }

    @Test
    fun aBancontactCardIsPaidOnceItsIssuerApprovesIt() {
        val payment = chooseOnTheSheet(openCheckout("1111"), PaymentType.BCMCCARD)
        // The Bancontact card has no security code; its issuer checks the payer on its own page (3D Secure)
        payWithTypedCard(payment, payment.binding!!.psEight, "6703 4444 4444 4449", null)
        answerAtTheIssuersPage("")
        assertThePurchaseSucceeded()
    }

    @Test
    fun aRefusedCardShowsThePaymentError() {
        payWith(removed = true)
        val error = screen.getString(R.string.payment_methods_toast_unknown_error)
        session.idleUntil { ShadowToast.showedToast(error) }
        assertTrue(ShadowToast.showedToast(error))
        assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
        assertFalse(screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.isAdded == true)
    }

    @Test
    fun aReservationTheServerNoLongerHoldsShowsItsErrorWhenPaid() {
        val sheet = openCheckout("1111")
        reserveWith(sheet, sheet.binding!!.btnBuy)
        // The reservation lapses at the server while the card form is filled in
        session.payWithStoredCard(paymentSheet()) { session.stub.backend.orders[orderId]!!.state = "CANCELLED" }
        // The refused authorization's error is shown and the payment sheet closes
        session.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(ApiError::class.java.name, ShadowToast.getTextOfLatestToast())
        session.idleUntil { screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.isAdded != true }
        assertFalse(screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.isAdded == true)
    }

    @Test
    fun venmoPaysThroughBraintreeOnceThePayerApprovesInVenmosApp() {
        // Venmo's app is on the phone; Braintree's check of its signing certificate (which no app
        // here can carry) is switched off, as the SDK's own tests switch it
        val venmo = ComponentName("com.venmo", "com.venmo.controller.SetupMerchantActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(venmo)
        val signatureCheck = Class.forName("com.braintreepayments.api.SignatureVerification").getDeclaredField("enableSignatureVerification")
        signatureCheck.isAccessible = true
        signatureCheck.setBoolean(null, false)
        try {
            chooseOnTheSheet(openCheckout("1111"), PaymentType.VENMO)
            // Braintree's Venmo client opens Venmo's app on the payment context it made at the gateway
            var request: ShadowActivity.IntentForResult? = null
            session.idleUntil {
                request = generateSequence { shadowOf(screen).nextStartedActivityForResult }.firstOrNull { it.intent.component == venmo }
                request != null
            }
            assertEquals(13488, request!!.requestCode)
            assertEquals("RESERVED", session.stub.backend.orders[orderId]!!.state)
            // The payer approves there; Venmo's app answers with the approved payment context
            val context = request!!.intent.getStringExtra("com.braintreepayments.api.EXTRA_RESOURCE_ID")
            shadowOf(screen).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().putExtra("com.braintreepayments.api.EXTRA_RESOURCE_ID", context))
            // The app pays with the context's nonce, which the stand-in takes only from its gateway
            assertThePurchaseSucceeded()
        } finally {
            signatureCheck.setBoolean(null, true)
        }
    }
}
