/*
 * Runs a phone number prompt: on view creation it fills the prefix field from the stored user's
 * suggestion, wires clicks, editor actions and a text watcher to outside handlers, and hides most
 * of the content before fading in the title over one second. The title's end callback receives the
 * binding, the callbacks object and the fragment, so later steps carry on from there. Two LiveData
 * streams of the fragment-scoped view model are observed with separate handler instances, while
 * the activity-scoped model is shared with anything else in the host activity that asks for it.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import animations.ViewActionConsumer as FragmentAction
import app.helpcenter.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.PhoneLoginBaseBinding
import extensions.observeChanges
import animation.AnimatorCallbacks
import listeners.TextChangeWatcher
import drarefen.DrareFenAnimationListener
import drarefen.DrareFenClickListener
import drarefen.DrareFenEditorActionListener
import drarefen.DrareFenResultHandler
import user.EntryUser

class DrareFenFragment : BaseFragment(9) {

    companion object {
        // The result code the prompt's steps carry when the prompt ends without a new number
        const val NO_RESULT_CODE = 0
    }

    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    val drareFenViewModel: DrareFenViewModel by viewModels()

    /**
     * Enabled from the start with an empty handler, so while this fragment is at least started,
     * back presses are consumed and do nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Kept on the fragment and reset in onDestroyView, so the watcher is added at most once per
     * view.
     */
    private var textWatcherAdded: Boolean = false

    var binding: PhoneLoginBaseBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the dispatcher ignores the callback
        // while the fragment is stopped and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PhoneLoginBaseBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after its view is gone; binding!! below fails if
        // used outside the view lifecycle.
        binding = null
        // Reset so the next view created for this fragment gets its own text watcher.
        textWatcherAdded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entryUser = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Parcelable>("entryUser") as EntryUser?
        } else {
            null
        }

        // Set by onCreateView, which runs before this method, so the assertion holds for the whole
        // of onViewCreated.
        val b = binding!!

        drareFenViewModel.countryCodeSuggestion.observeChanges(
            this,
            DrareFenResultHandler(this, 0)
        )

        drareFenViewModel.submitState.observeChanges(
            this,
            DrareFenResultHandler(this, 1)
        )

        // Empty if the user has no phone country code suggestion.
        val phoneCountryCodeSuggestion =
            drareFenViewModel.userRepository.getUser().phoneCountryCodeSuggestion ?: ""
        b.phonePrefixInput.setText(phoneCountryCodeSuggestion)

        b.positiveButton.setOnClickListener(
            DrareFenClickListener(this, 0)
        )

        b.negativeButton.setOnClickListener(
            DrareFenClickListener(this, 1)
        )

        b.phoneNumberInput.apply {
            setOnEditorActionListener(
                DrareFenEditorActionListener(b, 0)
            )
            // Text watchers accumulate on an EditText, hence the guard; editor action listeners
            // need none because each set call replaces the previous one.
            if (!textWatcherAdded) {
                textWatcherAdded = true
                addTextChangedListener(
                    TextChangeWatcher(FragmentAction(8, this@DrareFenFragment))
                )
            }
        }
        b.phonePrefixInput.setOnEditorActionListener(
            DrareFenEditorActionListener(b, 1)
        )

        // Both inputs start unable to take focus, so neither can be focused at this point.
        b.phonePrefixInput.isFocusable = false

        b.phoneNumberInput.isFocusable = false

        val titleView = b.titleText
        val positiveBtn = b.positiveButton
        val negativeBtn = b.negativeButton
        val inputLayout = b.inputLayout
        val messageText = b.hintText

        // Hide the content before the title fade-in starts
        titleView.alpha = 0f
        positiveBtn.alpha = 0f
        negativeBtn.alpha = 0f
        // The input layout starts at a fifth of its width as well as fully transparent.
        inputLayout.scaleX = 0.2f
        inputLayout.alpha = 0f
        messageText.alpha = 0f

        val animatorCallbacks = AnimatorCallbacks()

        // Fades the title from 0 to 1 over 1000 ms; it is the only view animated in this method.
        titleView.animate()
            .alpha(1f)
            .setDuration(1000)
            .setListener(animatorCallbacks.apply {
                // Inside apply, this is the AnimatorCallbacks object, so the listener gets the
                // callbacks it is attached to, and the fragment has to be passed with the labeled
                // this@DrareFenFragment.
                onEnd = DrareFenAnimationListener(b, this, this@DrareFenFragment, 0)
            })
            .start()

    }
}
