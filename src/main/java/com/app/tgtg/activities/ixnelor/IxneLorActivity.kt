/*
 * Plays a six-step explainer screen whose steps are revealed one at a time as the user scrolls.
 * After the root view fades in, step 1's dotted line plays. The end callback of each step stores
 * it in currentStep, clears animating and calls checkStepVisibility. That method, like the scroll
 * listener, starts the next step only once its line is in view. The opt-in and sign-up extras
 * choose between two modes: in onboarding mode the primary and skip buttons ask the view model to
 * navigate and its events are observed, while in plain mode the primary button just finishes.
 */
package com.app.tgtg.activities.ixnelor

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.activity.v_2
import androidx.activity.viewModels

import app.databinding.IxneLorStepsBinding

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

import animation.AnimatorCallbacks

import app.activity.DeltaPoint
import app.activity.base.InjectableActivity

import app.ui.setOnSafeClickListener

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent

import com.airbnb.lottie.LottieCompositionFactory

import app.util.setColors

import app.ixnelor.anim.DottedLineCompositionLoader
import app.ixnelor.anim.NavClickHandler
import app.ixnelor.anim.TaggedObserver

import app.di.ResultDispatcher
import app.ui.dispatch.SwitchLambda
import callbacks.Acceptor
import observers.CallbackObserver

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IxneLorActivity : InjectableActivity(5) {

    lateinit var binding: IxneLorStepsBinding

    val viewModel: IxneLorViewModel by viewModels()

    /**
     * Last step whose line has finished playing, from 1 to 6. It stays 0 until step 1 ends, and
     * checkStepVisibility has no branch for 0 or 6, so scrolling does nothing in either state.
     */
    var currentStep = 0

    /**
     * True from playLine until that step's end callback runs. While it is set, checkStepVisibility
     * returns at once, so a scroll cannot start the next step on top of a running one.
     */
    var animating = false

    /**
     * Set once in onCreate, and true if either extra is true. It chooses the texts, buttons,
     * navigation and analytics values.
     */
    var fromOptInOrSignUp = false

    // Onboarding mode shows no back button: back waits for skip or continue (v_2 case 8).
    val isBackBlocked: Boolean
        get() = fromOptInOrSignUp

    /**
     * Runs on every scroll of the scroll view, so a step starts as soon as its line is scrolled
     * into view.
     */
    val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        checkStepVisibility()
    }

    val backPressedHandler = v_2(8, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setColors(this, R.color.beige_10)

        binding = IxneLorStepsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedHandler)

        fromOptInOrSignUp =
            intent.getBooleanExtra("IS_FROM_OPT_IN", false) ||
                intent.getBooleanExtra("IS_FROM_SIGN_UP", false)

        if (fromOptInOrSignUp) {
            binding.toolbarTitle.text = getString(R.string.how_does_it_work_after_signup_title)
            binding.btnPositive.text = getString(R.string.how_does_it_work_primary_action_after_signup)
            binding.skipButton.visibility = View.VISIBLE
            binding.btnBack.visibility = View.GONE

            // Only this mode observes navigation events, because the skip button and the primary
            // button reach navigateAfterOnboarding only when fromOptInOrSignUp is true.
            viewModel.events.observe(this, TaggedObserver(0, this))
        } else {
            binding.toolbarTitle.text = getString(R.string.how_does_it_work_title)
            binding.btnPositive.text = getString(R.string.how_does_it_work_primary_action)
            binding.skipButton.visibility = View.GONE
            binding.btnBack.visibility = View.VISIBLE
        }

        binding.btnBack.setOnSafeClickListener { onBackPressed() }
        // In onboarding mode the primary button continues the flow just as skip does; otherwise it
        // only closes the screen.
        binding.btnPositive.setOnSafeClickListener {
            if (fromOptInOrSignUp) {
                viewModel.navigateAfterOnboarding()
            } else {
                finish()
            }
        }
        binding.skipButton.setOnSafeClickListener {
            viewModel.navigateAfterOnboarding()
        }
        binding.readMoreText.setOnSafeClickListener(NavClickHandler(this, 3))

        // The observer is subscribed to marginEmmitter and also passed to addDisposable, so the
        // activity's disposables hold it.
        val readyObserver = CallbackObserver<DeltaPoint>(ResultDispatcher(6, SwitchLambda(13, binding)::invoke))
        marginEmmitter.subscribe(readyObserver)
        addDisposable(readyObserver)

        setMarginElements(arrayOf<View>(binding.toolbarTitle, binding.btnBack), arrayOf())

        // This listener is removed again in onDestroy, before super is called.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // The root starts transparent and fades in over 200 ms. Only when that fade ends is step 1
        // played, which starts the whole chain of steps.
        binding.root.alpha = 0f
        binding.root
            .animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(
                AnimatorCallbacks().apply {
                    onEnd = Acceptor {
                        showStep(1)
                    }
                }
            )

        // Source and card placement both follow the mode: "Onboarding" goes with AFTER_OPT_IN, and
        // "Discover" goes with DISCOVER.
        val params = HashMap<AnalyticsKey, Any?>()
        params[AnalyticsKey.SOURCE] =
            if (fromOptInOrSignUp) {
                "Onboarding"
            } else {
                "Discover"
            }
        params[AnalyticsKey.CARD_PLACEMENT] =
            if (fromOptInOrSignUp) {
                AnalyticsKey.AFTER_OPT_IN
            } else {
                AnalyticsKey.DISCOVER
            }
        viewModel.eventTrackingManager.trackEvent(TrackingEvent.SCREEN_HOW_IT_WORKS, params)
    }

    override fun onDestroy() {
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        backPressedHandler.remove()

        super.onDestroy()
    }

    /**
     * Picks the line view, asset and the two views to reveal for one step; values outside 1 to 6
     * do nothing. Lines alternate left and right, and step 6 goes straight and reveals the primary
     * button and the read-more link. Steps 1 to 5 end with checkStepVisibility, so if the next
     * line is already on screen it plays without any scroll.
     */
    fun showStep(step: Int) {
        when (step) {
            1 -> {
                playLine(
                    binding.firstStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    binding.firstStepView,
                    binding.firstStepNumber,
                    AnimatorCallbacks().apply {
                        onEnd = Acceptor {
                            currentStep = step
                            animating = false
                            checkStepVisibility()
                        }
                    },
                )
            }
            2 -> {
                playLine(
                    binding.secondStepDottedAnimation,
                    "how_does_it_work_line_going_right.json",
                    binding.secondStepView,
                    binding.secondStepNumber,
                    AnimatorCallbacks().apply {
                        onEnd = Acceptor {
                            currentStep = step
                            animating = false
                            checkStepVisibility()
                        }
                    },
                )
            }
            3 -> {
                playLine(
                    binding.thirdStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    binding.thirdStepView,
                    binding.thirdStepNumber,
                    AnimatorCallbacks().apply {
                        onEnd = Acceptor {
                            currentStep = step
                            animating = false
                            checkStepVisibility()
                        }
                    },
                )
            }
            4 -> {
                playLine(
                    binding.fourthStepDottedAnimation,
                    "how_does_it_work_line_going_right.json",
                    binding.fourthStepView,
                    binding.fourthStepNumber,
                    AnimatorCallbacks().apply {
                        onEnd = Acceptor {
                            currentStep = step
                            animating = false
                            checkStepVisibility()
                        }
                    },
                )
            }
            5 -> {
                playLine(
                    binding.fifthStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    binding.fifthStepView,
                    binding.fifthStepNumber,
                    AnimatorCallbacks().apply {
                        onEnd = Acceptor {
                            currentStep = step
                            animating = false
                            checkStepVisibility()
                        }
                    },
                )
            }
            6 -> {
                playLine(
                    binding.lastStepDottedAnimation,
                    "how_does_it_work_line_going_straight.json",
                    binding.btnPositive,
                    binding.readMoreText,
                    AnimatorCallbacks().apply {
                        // No visibility check here because no step follows. currentStep becomes 6,
                        // and checkStepVisibility ignores that value.
                        onEnd = Acceptor {
                            currentStep = step
                            animating = false
                        }
                    },
                )
            }
        }
    }

    /**
     * True when the view's top lies strictly below the scroll view's visible top and its midpoint
     * lies above the visible bottom. For example, with a visible rect from 300 to 1300, a view at
     * y 900 that is 400 high has its midpoint at 1100 and counts as in view. At y 1200 the
     * midpoint is 1400, so it does not count.
     */
    fun isInView(view: LottieAnimationView): Boolean {
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)
        val top = view.y
        val bottom = top + view.height / 2
        return scrollBounds.top < top && scrollBounds.bottom > bottom
    }

    /**
     * Looks one step ahead: when currentStep is n, it tests the line of step n+1 and plays that
     * step if the line is visible.
     */
    fun checkStepVisibility() {
        if (animating) return

        when (currentStep) {
            1 -> {
                if (isInView(binding.secondStepDottedAnimation)) {
                    showStep(currentStep + 1)
                }
            }
            2 -> {
                if (isInView(binding.thirdStepDottedAnimation)) {
                    showStep(currentStep + 1)
                }
            }
            3 -> {
                if (isInView(binding.fourthStepDottedAnimation)) {
                    showStep(currentStep + 1)
                }
            }
            4 -> {
                if (isInView(binding.fifthStepDottedAnimation)) {
                    showStep(currentStep + 1)
                }
            }
            5 -> {
                if (isInView(binding.lastStepDottedAnimation)) {
                    showStep(currentStep + 1)
                }
            }
        }
    }

    /**
     * Makes the step's views visible but fully transparent, so they keep their layout space while
     * still unseen.
     */
    fun resetStepViews(dottedAnimation: LottieAnimationView, stepView: View, stepNumber: TextView) {
        dottedAnimation.visibility = View.VISIBLE
        stepView.alpha = 0f
        stepView.visibility = View.VISIBLE
        stepNumber.alpha = 0f
        // The read-more link stays hidden when coming from onboarding
        stepNumber.visibility =
            if (fromOptInOrSignUp && stepNumber == binding.readMoreText) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Sets animating and prepares the step's views before loading the named Lottie asset. The line
     * view, both step views and the end callbacks are then passed to DottedLineCompositionLoader,
     * which is added as the listener on the load task.
     */
    fun playLine(
        dottedAnimation: LottieAnimationView,
        fileName: String,
        stepView: View,
        stepNumber: TextView,
        callbacks: AnimatorCallbacks,
    ) {
        animating = true
        // The step's line shows as it loads; its views stay transparent until the line ends.
        resetStepViews(dottedAnimation, stepView, stepNumber)
        LottieCompositionFactory.fromAsset(this, fileName).addListener(
            DottedLineCompositionLoader(dottedAnimation, stepView, stepNumber, callbacks),
        )
    }
}
