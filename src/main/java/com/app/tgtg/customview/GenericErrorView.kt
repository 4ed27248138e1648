package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.network.ApiError
import app.network.NoInternetError
import app.network.ServerError
import com.app.tgtg.R

/**
 * A screen's error state: a centred message that tells why a backend call failed. showError picks
 * the message from the kind of error and shows the view.
 */
class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val messageView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        messageView.gravity = Gravity.CENTER
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun showError(error: ApiError) {
        messageView.setText(
            when (error) {
                is NoInternetError -> R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
                is ServerError -> R.string.generic_error_servers_are_busy
                else -> R.string.generic_err_undefined_error
            }
        )
        visibility = VISIBLE
    }
}
