package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.R

/**
 * The search field and filter button over the discover and browse lists. The search action of the
 * keyboard hands the text to the search listener; the cancel button clears the text and runs the
 * cancel listener; the filter button runs the filter listener and is drawn active while filters
 * are set (setFilterActive). The cancel button shows while a search is on (updateState).
 */
class SearchAndFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val searchBox = EditText(context)
    val cancelButton = TextView(context)
    val filtersBox = AppCompatImageView(context)

    private var onSearchListener: ((String) -> Unit)? = null
    private var onFilterListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null

    /** Told with the filter button when the view hides its search state. */
    var viewHiddenListener: ((View) -> Unit)? = null

    var searchActive = false
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        searchBox.setSingleLine()
        searchBox.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchBox.setOnEditorActionListener { _, actionId, _ ->
            handleEditorAction(this, actionId)
            false
        }
        cancelButton.setText(android.R.string.cancel)
        cancelButton.setOnClickListener {
            searchBox.setText("")
            updateState(false, false)
            viewHiddenListener?.invoke(filtersBox)
            onCancelListener?.invoke()
        }
        filtersBox.setOnClickListener { onFilterListener?.invoke() }
        addView(searchBox, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cancelButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(filtersBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setFilterActive(false)
        updateState(false, false)
    }

    fun getSearchBox(): EditText = searchBox

    fun getFilterBox(): View = filtersBox

    fun getOnFilterListener(): (() -> Unit)? = onFilterListener

    fun setOnSearchListener(listener: (String) -> Unit) {
        onSearchListener = listener
    }

    fun setOnFilterListener(listener: () -> Unit) {
        onFilterListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }

    fun setFilterActive(active: Boolean) {
        filtersBox.isActivated = active
        filtersBox.setImageResource(if (active) R.drawable.bg_filter_btn_active else R.drawable.bg_filter_btn)
    }

    /** [animate] is accepted for the callers; the change is shown at once. */
    fun updateState(active: Boolean, animate: Boolean) {
        searchActive = active
        cancelButton.visibility = if (active) VISIBLE else GONE
    }

    fun updateSearchState(active: Boolean, animate: Boolean) = updateState(active, animate)

    fun setSearchExpanded(active: Boolean, animate: Boolean) = updateState(active, animate)

    fun setSearchMode(active: Boolean, animate: Boolean) = updateState(active, animate)

    /** Leaves the search: the text is cleared and the search state set to [active]. */
    fun resetSearch(active: Boolean, animate: Boolean) {
        searchBox.setText("")
        updateState(active, animate)
    }

    /** Whether the search field takes input (Discover enables it while filters are active). */
    fun setSearchEnabled(enabled: Boolean) {
        searchBox.isEnabled = enabled
    }

    companion object {
        /** The keyboard's search action starts a search with the field's text; others do nothing. */
        @JvmStatic
        fun handleEditorAction(view: SearchAndFilterView, actionId: Int) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                view.updateState(true, false)
                view.onSearchListener?.invoke(view.searchBox.text.toString())
            }
        }
    }
}
