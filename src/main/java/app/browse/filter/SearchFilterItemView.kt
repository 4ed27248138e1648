/*
 * Provides a collapsible search field for the filter bar: setting expanded widens binding.f, fills
 * the field from the SearchFilter and raises the keyboard, while collapsing shrinks it back. Typed
 * text stays in the EditText held in binding.g and is never written to searchFilter here. Instead,
 * onUpdate receives this view when the field loses focus or Done is pressed with text, and the
 * receiver reads searchText. A text watcher keeps binding.c shown only while the field has text.
 */
package app.browse.filter

import android.content.Context
import android.content.res.Resources
import android.support.v4.media.b_2
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.browse.list.BaseCustomView
import app.browse.model.SearchFilter
import app.discover.view.DimensionUtils
import app.ui.ViewUtils
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import javax.inject.Inject

class SearchFilterItemView(context: Context, val onUpdate: (SearchFilterItemView) -> Unit, val searchFilter: SearchFilter) : BaseCustomView(context, null, 0, 2) {
    @Inject
    lateinit var eventTrackingManager: EventTrackingManager
    val binding: b_2

    /**
     * Setting true makes binding.f the screen width in pixels minus 60dp; on a 1080 px screen
     * where 60dp is 180 px, that gives 900 px. Setting false makes it 48dp wide. In both cases the
     * height is kept from the current layout params.
     */
    var expanded: Boolean = false
        set(value) {
            field = value
            if(value) {
                (binding.e as ConstraintLayout).visibility = View.VISIBLE
                (binding.d as ImageButton).visibility = View.VISIBLE
                (binding.g as EditText).setText(searchFilter.searchText)
                (binding.f as ConstraintLayout).layoutParams = LinearLayout.LayoutParams(
                    Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(60),
                    (binding.f as ConstraintLayout).layoutParams.height
                )
                (binding.g as EditText).isFocusableInTouchMode = true
                (binding.g as EditText).isFocusable = true
                (binding.g as EditText).requestFocus()
                // Focus and a SHOW_FORCED keyboard are requested every time expanded is set to
                // true, even if it already was true.
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                (binding.e as ConstraintLayout).visibility = View.GONE
                (binding.d as ImageButton).visibility = View.GONE
                (binding.f as ConstraintLayout).layoutParams = LinearLayout.LayoutParams(
                    DimensionUtils.dpToPx(48),
                    (binding.f as ConstraintLayout).layoutParams.height
                )
            }
        }

    /**
     * Read live from the field, so it can differ from searchFilter.searchText until an onUpdate
     * receiver applies it.
     */
    val searchText: String
        get() = (binding.g as EditText).text.toString()

    init {
        // Inflated without attaching and then added, so findChildViewById searches the layout's
        // own root; any missing child id throws NullPointerException naming the resource.
        val view = LayoutInflater.from(context).inflate(R.layout.browse_search_filter_item, this, false)
        addView(view)
        val clearSearchButton = ViewBindings.findChildViewById(view, R.id.clearSearchButton) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clearSearchButton))
        val closeIcon = ViewBindings.findChildViewById(view, R.id.closeIcon) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.closeIcon))
        val content = ViewBindings.findChildViewById(view, R.id.content) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val root = view as ConstraintLayout
        val searchTextField = ViewBindings.findChildViewById(view, R.id.searchText) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.searchText))
        val startIcon = ViewBindings.findChildViewById(view, R.id.startIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startIcon))
        val whiteBg = ViewBindings.findChildViewById(view, R.id.whiteBg) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.whiteBg))
        this.binding = b_2(root, clearSearchButton, closeIcon, content, root, searchTextField, startIcon, whiteBg, 1)
        // Clearing sets binding.f to 52dp wide, empties the field and hides binding.c; the empty
        // text also reaches the watcher, which hides binding.c as well. expanded is not changed.
        ViewUtils.setOnClick(this.binding.c as ConstraintLayout) { it: View? ->
            (this.binding.f as ConstraintLayout).layoutParams = LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(52),
                (this.binding.f as ConstraintLayout).layoutParams.height
            )
            (this.binding.g as EditText).setText("")
            (this.binding.c as ConstraintLayout).visibility = View.GONE
        }
        (binding.g as EditText).clearFocus()
        (binding.g as EditText).setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                this.onUpdate.invoke(this)
            }
        }
        (this.binding.g as EditText).setText(searchFilter.searchText)
        (binding.c as ConstraintLayout).visibility = if(searchText.isNotEmpty()) View.VISIBLE else View.GONE
        (this.binding.g as EditText).setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on an empty field while expanded only logs and shrinks to 52dp, without
                // calling onUpdate; Done with text, or while collapsed, logs with the return tap
                // source and reports this view.
                if((this.binding.g as EditText).text.toString().isEmpty() && this.expanded) {
                    this.eventTrackingManager.logActionEvent(TrackingEvent.ACTION_FILTER_ITEM_UPDATED)
                    (this.binding.f as ConstraintLayout).layoutParams = LinearLayout.LayoutParams(
                        DimensionUtils.dpToPx(52),
                        (this.binding.f as ConstraintLayout).layoutParams.height
                    )
                    (this.binding.g as EditText).setText("")
                    (this.binding.c as ConstraintLayout).visibility = View.GONE
                } else {
                    this.eventTrackingManager.logEventWithProperty(
                        TrackingEvent.ACTION_SEARCH_FILTER_ITEM_UPDATED,
                        AnalyticsKey.TYPE,
                        AnalyticsKey.TAP_SOURCE_RETURN
                    )
                    this.onUpdate.invoke(this)
                }
            }
            // Returning false leaves the Done action unconsumed, so the platform's default
            // handling for it still runs.
            false
        }
        (this.binding.g as EditText).addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // A null Editable counts as empty and hides binding.c.
                override fun afterTextChanged(s: Editable?) {
                    (binding.c as ConstraintLayout).visibility = if(s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            }
        )
    }
}
