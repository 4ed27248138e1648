/*
 * Shows and hides the soft keyboard for a compose view. It goes through a helper built from the
 * activity window when the view's root is that window's decor view. Otherwise it delegates to a
 * FallbackInputMethodHandler.
 */
package app.compose.input

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import lk.c_2
import w1.t_2

internal class ViewInputMethodHandler(view: AndroidComposeView) : InputMethodHandler {
    val view: View = view
    /**
     * Created on the first call that finds no host window, then reused by both show and hide.
     */
    private var fallbackHandler: FallbackInputMethodHandler? = null

    // show soft input through the window's controller, or the fallback handler when the view has no window
    override fun showSoftInput(imm: InputMethodManager) {
        val hostWindow = findHostWindow()
        if (hostWindow != null) {
            (hostWindow.c as t_2).d()
        } else {
            if (fallbackHandler == null) {
                fallbackHandler = FallbackInputMethodHandler(view)
            }
            fallbackHandler!!.showSoftInput(imm)
        }
    }

    // hide soft input
    override fun hideSoftInput(imm: InputMethodManager) {
        val hostWindow = findHostWindow()
        if (hostWindow != null) {
            (hostWindow.c as t_2).i()
        } else {
            if (fallbackHandler == null) {
                fallbackHandler = FallbackInputMethodHandler(view)
            }
            fallbackHandler!!.hideSoftInput(imm)
        }
    }

    // Walks up to the root view and resolves the activity window whose decor view is that root
    private fun findHostWindow(): c_2? {
        var currentView: View = view
        while (true) {
            // Climbs parents until one isn't a View, so currentView ends as the hierarchy's root.
            val nextView = currentView.parent as? View ?: break
            currentView = nextView
        }

        var context = currentView.context

        var window: Window? = null
        // Unwraps ContextWrapper layers until an Activity appears; any other context leaves window
        // null.
        while (true) {
            if (context is Activity) {
                window = context.window
                break
            }
            if (context !is ContextWrapper) {
                break
            }
            context = context.baseContext
        }

        // Only a window whose decor view is that exact root counts; anything else returns null and
        // triggers the fallback.
        return window?.takeIf { it.decorView === currentView }
            ?.let {
                c_2(
                    it,
                    view
                )
            }
    }
}
