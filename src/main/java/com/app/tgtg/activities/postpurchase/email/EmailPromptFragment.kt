/*
 * Shows the post-purchase email prompt. On view creation it sets the title, hint and skip texts,
 * then routes the two buttons and text changes to EmailPromptConsumer with codes 0, 1 and 2, and
 * the editor action to EditorActionHandler. It then runs an entrance animation: every element
 * starts transparent and the email field starts shrunk and unfocusable. A one-second title fade
 * drives the rest, and its end callback shows all views, gives the field focus and hands off to
 * EmailPromptAnimationConsumer. The binding exists only from onCreateView until onDestroyView, so
 * the !! accesses rely on that call order.
 */
package com.app.tgtg.activities.postpurchase.email

import callbacks.Acceptor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import animation.AnimatorCallbacks
import animation.InputTextWatcher
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.EmailInputBindingBase
import app.postpurchase.email.EditorActionHandler
import app.postpurchase.email.EmailPromptConsumer
import app.postpurchase.email.EmailPromptAnimationConsumer
import app.helpcenter.BaseFragment
import clicks.DebouncedClickListener
import user.EntryUser as PendingEmail

class EmailPromptFragment : BaseFragment(6) {

    /**
     * Non-null only from onCreateView until onDestroyView; clearing it in onDestroyView drops the
     * reference to the destroyed view hierarchy.
     */
    var binding: EmailInputBindingBase? = null

    /**
     * Scoped to the host activity by activityViewModels, so it is the same instance the other
     * post-purchase fragments get.
     */
    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    val emailPromptViewModel: EmailPromptViewModel by viewModels()

    private var textWatcherAdded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToParent false; the fragment manager adds the returned
        // root to the container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.post_purchase_email_prompt_view, null, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        textWatcherAdded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pendingEmail = savedInstanceState?.getParcelable<PendingEmail>("entryUser")

        binding!!.let { binding ->
            binding.titleText.apply {
                text = getString(R.string.postpurchase_email_promt_title)
            }

            binding.hintText.apply {
                text = getString(R.string.postpurchase_email_promt_hint)
            }

            binding.negativeButton.apply {
                text = getString(R.string.postpurchase_email_promt_skip_button)
            }

            // Each button gets a DebouncedClickListener wrapper, and the integer passed to
            // EmailPromptConsumer is what tells the actions apart: 0 for the positive button, 1
            // for the negative button and 2 for typed text.
            binding.positiveButton.setOnClickListener(DebouncedClickListener {
                EmailPromptConsumer(this@EmailPromptFragment, 0).accept(null)
            })

            binding.negativeButton.setOnClickListener(DebouncedClickListener {
                EmailPromptConsumer(this@EmailPromptFragment, 1).accept(null)
            })

            binding.emailField.setOnEditorActionListener(EditorActionHandler(0, binding))

            binding.emailField.apply {
                // The flag is reset in onDestroyView, so the watcher is attached at most once per
                // view.
                if (!textWatcherAdded) {
                    addTextChangedListener(InputTextWatcher { text ->
                        EmailPromptConsumer(this@EmailPromptFragment, 2).accept(text)
                    })
                    textWatcherAdded = true
                }
                // The field cannot take focus while the entrance animation runs; focus is enabled
                // again only in the animation's end callback.
                isFocusable = false
            }


            val titleFieldVisibility = binding.titleText
            val completeButtonVisibility = binding.positiveButton
            val neverButtonVisibility = binding.negativeButton
            val emailFieldVisibility = binding.emailField
            val hintFieldVisibility = binding.hintText

            // Start state of the entrance: alpha 0 hides each view but keeps its layout space, and
            // scaleX 0.2 draws the field at a fifth of its width.
            titleFieldVisibility.setAlpha(0f)
            completeButtonVisibility.setAlpha(0f)
            neverButtonVisibility.setAlpha(0f)
            emailFieldVisibility.setScaleX(0.2f)
            emailFieldVisibility.setAlpha(0f)
            hintFieldVisibility.setAlpha(0f)

            val cycleFieldTransition = AnimatorCallbacks()

            // Runs once the title's 1000 ms fade-in ends, because the same callbacks object is set
            // as that animation's listener below.
            cycleFieldTransition.onEnd = Acceptor {
                titleFieldVisibility.visibility = View.VISIBLE
                hintFieldVisibility.visibility = View.VISIBLE
                completeButtonVisibility.visibility = View.VISIBLE
                neverButtonVisibility.visibility = View.VISIBLE
                emailFieldVisibility.visibility = View.VISIBLE
                // Focusability has to be restored before requestFocus, since an unfocusable view
                // refuses the request.
                emailFieldVisibility.isFocusable = true
                emailFieldVisibility.requestFocus()
                // The buttons, hint and field, still transparent, fade in as the phone prompt's do.
                EmailPromptAnimationConsumer(binding, cycleFieldTransition, this@EmailPromptFragment).accept(it)
            }

            // Only the title is animated directly, from alpha 0 to 1 over 1000 ms; the other views
            // wait for the onEnd callback.
            titleFieldVisibility.animate().alpha(1f).setDuration(1000).setListener(cycleFieldTransition).start()
        }

    }
}
