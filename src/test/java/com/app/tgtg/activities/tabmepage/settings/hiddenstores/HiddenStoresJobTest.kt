/*
 * Opens HiddenStoresActivity with an explicit intent on a SignedInApp and works its code form,
 * popups and list the way a user would. unlock types into the form and presses its button.
 * popupButton gives the confirmation popup's button, and shown gives the listed store names. Each
 * step polls with idleUntil until the screen has caught up. The test first waits for the empty
 * text, so the initial load is done before any code is typed.
 */
package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.content.Intent
import android.view.View
import androidx.core.view.children
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import solbenia.SolbeNiaListItem

/**
 * Job 8: the hidden-stores screen, opened as the settings open it, against the backend stand-in: a
 * wrong code typed into its form is refused, a store's code unlocks the store into the list, and
 * removing it in the edit mode empties the list again.
 */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresJobTest {
    private lateinit var session: SignedInApp
    private lateinit var screen: HiddenStoresActivity

    @Before
    fun setUp() {
        session = SignedInApp()
        // setup() takes the activity through create, start and resume, so its binding and adapter
        // exist when the test reads them.
        screen = Robolectric.buildActivity(HiddenStoresActivity::class.java, Intent(session.app, HiddenStoresActivity::class.java)).setup().get()
    }

    @After
    fun tearDown() = session.close()

    private fun shown() = screen.adapter.items.map { it.store.storeName }
    /**
     * Only a popup that is still showing counts, so once a confirmation is dismissed this returns
     * null until the next popup opens.
     */
    private fun popupButton(): View? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById(R.id.btnPositive)

    private fun unlock(code: String) {
        screen.binding.codeForm.codeInput.setText(code)
        screen.binding.codeForm.unlockButton.performClick()
    }

    @Test
    fun aTypedCodeUnlocksTheStoreIntoTheListAndRemovingItEmptiesTheList() {
        session.idleUntil { screen.binding.emptyText.visibility == View.VISIBLE }

        unlock("WRONG")
        val error = screen.getString(R.string.unlock_hidden_store_error)
        session.idleUntil { ShadowToast.showedToast(error) }
        assertTrue(ShadowToast.showedToast(error))
        // After the refusal the loading view is back to GONE rather than left spinning.
        assertEquals(View.GONE, screen.binding.loadingView.visibility)

        unlock("CANTEEN42")
        session.idleUntil { popupButton() != null }
        popupButton()!!.performClick()
        session.idleUntil { shown().isNotEmpty() }
        assertEquals(listOf("Staff Canteen"), shown())

        // The edit mode's delete, confirmed
        screen.binding.toolbarBinding.actionButton.performClick()
        // A local function, so each call looks the row up again instead of holding on to a view
        // from before the edit mode began.
        fun delete() = (screen.binding.recyclerView.children.first { it is SolbeNiaListItem } as SolbeNiaListItem).binding.ivDelete
        session.idleUntil { delete().isShown }
        delete().performClick()
        session.idleUntil { popupButton() != null }
        popupButton()!!.performClick()
        // Waits on both the empty text and the adapter's item list, since the assertion below
        // checks the list itself.
        session.idleUntil { screen.binding.emptyText.visibility == View.VISIBLE && shown().isEmpty() }
        assertEquals(emptyList<String>(), shown())
    }
}
