package app.compose.input

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView

class InputConnectionHolder(_view: AndroidComposeView) {
    val view: View = _view

    /**
     * Lazily resolved system input method manager.
     */
    val lazyInputMethodManager = lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Returns the [InputMethodHandler] to be used to show and hide soft keyboard
     */
    val inputMethodHandler: InputMethodHandler =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) FallbackInputMethodHandler(_view)
        else ViewInputMethodHandler(_view)
}
