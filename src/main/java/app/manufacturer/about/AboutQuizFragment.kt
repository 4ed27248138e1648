/*
 * Shows the five-answer quiz page of the about flow. onCreateView inflates the layout and builds
 * the binding by hand, failing fast if any required child view is absent. onViewCreated then takes
 * the hosting activity as the answer callback, labels the five buttons, attaches an
 * AboutAnswerClickListener to each with indices 0 to 4, and tightens their padding on small
 * screens. Clicks record choices in the activity, so these indices must match the entries of its
 * pageSelected array.
 */
package app.manufacturer.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.SlotViewBinding as v_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import animation.DisplayHelper
import app.discover.view.DimensionUtils
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import logging.ErrorLogger
import kotlin.math.roundToInt
import app.databinding.AboutQuizBinding

class AboutQuizFragment : Fragment() {
    companion object {
        const val FIRST_INDEX = 0
    }

    /**
     * Null until onCreateView succeeds; the !! uses in onViewCreated rely on that call having
     * completed.
     */
    private var binding: AboutQuizBinding? = null
    /**
     * Set in onViewCreated only when the activity implements AboutQuizCallback. Otherwise it stays
     * uninitialized, and the first answer click throws UninitializedPropertyAccessException when
     * AboutAnswerClickListener reads it.
     */
    lateinit var answerCallback: AboutQuizCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, adding the view to the container is left to the fragment
        // framework.
        val view = inflater.inflate(R.layout.manufacturer_about2, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.about2BodyTv
        val bodyTv = ViewBindings.findChildViewById(view, R.id.about2BodyTv) as AppCompatTextView?
        if (bodyTv != null) {
            // missingId is advanced just before each lookup. So when about2Button2 is absent, the
            // throw names about2Button2 even though the earlier children were found.
            missingId = R.id.about2Button0
            val button0View: View? = ViewBindings.findChildViewById(view, R.id.about2Button0)
            if (button0View != null) {
                val button0 = v_2.d(button0View)
                missingId = R.id.about2Button1
                val button1View: View? = ViewBindings.findChildViewById(view, R.id.about2Button1)
                if (button1View != null) {
                    val button1 = v_2.d(button1View)
                    missingId = R.id.about2Button2
                    val button2View: View? = ViewBindings.findChildViewById(view, R.id.about2Button2)
                    if (button2View != null) {
                        val button2 = v_2.d(button2View)
                        missingId = R.id.about2Button3
                        val button3View: View? = ViewBindings.findChildViewById(view, R.id.about2Button3)
                        if (button3View != null) {
                            val button3 = v_2.d(button3View)
                            missingId = R.id.about2Button4
                            val button4View: View? = ViewBindings.findChildViewById(view, R.id.about2Button4)
                            if (button4View != null) {
                                val button4 = v_2.d(button4View)
                                missingId = R.id.about2TitleTv
                                val titleTv = ViewBindings.findChildViewById(view, R.id.about2TitleTv) as AppCompatTextView?
                                if (titleTv != null) {
                                    missingId = R.id.topGuide
                                    val guideline = ViewBindings.findChildViewById(view, R.id.topGuide) as Guideline?
                                    if (guideline != null) {
                                        // 6 selects this layout's variant of the shared binding class
                                        binding = AboutQuizBinding(view as ConstraintLayout, bodyTv, button0, button1,
                                            button2, button3, button4, titleTv, guideline, 6)
                                        // Reached only when all eight children exist; every other
                                        // path falls through to the throw.
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(activity is AboutQuizCallback) {
            answerCallback = (activity as AboutQuizCallback?)!!
        }

        (binding!!.about2Button0.f as TextView).text = getString(R.string.mnu_about2_button0)
        (binding!!.about2Button1.f as TextView).text = getString(R.string.mnu_about2_button1)
        (binding!!.about2Button2.f as TextView).text = getString(R.string.mnu_about2_button2)
        (binding!!.about2Button3.f as TextView).text = getString(R.string.mnu_about2_button3_v2)
        (binding!!.about2Button4.f as TextView).text = getString(R.string.mnu_about2_button4)

        // Indices 0 to 4 become the positions AboutAnswerClickListener writes in the activity's
        // pageSelected array, so each button owns one entry.
        setupButton(binding!!.about2Button0.c as CardView, binding!!.about2Button0.f as TextView, 0)
        setupButton(binding!!.about2Button1.c as CardView, binding!!.about2Button1.f as TextView, 1)
        setupButton(binding!!.about2Button2.c as CardView, binding!!.about2Button2.f as TextView, 2)
        setupButton(binding!!.about2Button3.c as CardView, binding!!.about2Button3.f as TextView, 3)
        setupButton(binding!!.about2Button4.c as CardView, binding!!.about2Button4.f as TextView, 4)


        // Screen size in pixels is the dp size times display density, rounded; for example, 360 dp
        // at density 2.75 gives 990 px. Each value is null when the fragment has no context, and
        // then the padding is left alone.
        val width = context?.resources?.configuration?.screenWidthDp?.toFloat()?.let {
            DisplayHelper.displayMetrics.density.times(it).roundToInt()
        }
        val height = context?.resources?.configuration?.screenHeightDp?.toFloat()?.let {
            DisplayHelper.displayMetrics.density.times(it).roundToInt()
        }

        // Logs the computed pixel size, printing null for any value that could not be read.
        ErrorLogger.log("width = ${width}, " +
                "   height = ${height}")

        if(width != null && height != null) {
            // Either dimension below its limit shrinks all five button paddings to 8 dp. For
            // example, 1079 x 2092 px keeps the layout's own padding, while a width of 990 px
            // shrinks it even on a tall screen.
            if(width < 1060 || height < 2000) {
                (binding!!.about2Button0.e as ConstraintLayout).setPadding(
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8)
                )
                (binding!!.about2Button1.e as ConstraintLayout).setPadding(
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8)
                )
                (binding!!.about2Button2.e as ConstraintLayout).setPadding(
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8)
                )
                (binding!!.about2Button3.e as ConstraintLayout).setPadding(
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8)
                )
                (binding!!.about2Button4.e as ConstraintLayout).setPadding(
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(8)
                )
            }
        }
    }

    /**
     * Resets the card to unselected so its first click takes the selecting branch of
     * AboutAnswerClickListener. It then binds the card, its text view and the index to a new
     * listener.
     */
    fun setupButton(buttonCardView: CardView, buttonText: TextView, buttonIndex: Int) {
        buttonCardView.isActivated = false
        buttonCardView.setOnClickListener(AboutAnswerClickListener(
            buttonCardView, this, buttonText, buttonIndex))
    }
}
