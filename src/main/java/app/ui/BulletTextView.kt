/*
 * A constraint layout that inflates a bound child layout into itself and offers setters that write
 * a title string into the binding's text.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AbstractRelativeLayoutBinding

/**
 * The nullable context is force-unwrapped, so constructing this view with null throws
 * NullPointerException.
 */
class BulletTextView(context: Context?) : ConstraintLayout(context!!) {
    lateinit var binding: AbstractRelativeLayoutBinding

    init {
        binding = AbstractRelativeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTitle(title: String?) {
        binding.text = title
    }

    fun setTitle(@StringRes title: Int) {
        binding.text = context.getString(title)
    }
}
