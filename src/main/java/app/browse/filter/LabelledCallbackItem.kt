/*
 * Labelled FilterActionItem fixed at type 3, taking any view callback.
 */
package app.browse.filter

import android.view.View

class LabelledCallbackItem(
    val label: String,
    action: (view: View) -> Unit
): FilterActionItem(
    3, action
)
