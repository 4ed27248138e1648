/*
 * Labelled FilterActionItem fixed at type 4, clicked through a FilterListClickListener.
 */
package app.browse.filter

class LabelledActionItem(
    val label: String,
    action: FilterListClickListener
): FilterActionItem(
    type = 4,
    action = action
)
