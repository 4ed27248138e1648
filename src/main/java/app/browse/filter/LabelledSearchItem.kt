/*
 * Labelled FilterActionItem fixed at type 2, clicked through a PresetFilterClickListener.
 */
package app.browse.filter

class LabelledSearchItem(
    val label: String,
    action: PresetFilterClickListener,
): FilterActionItem(
    type = 2,
    action = action
)
