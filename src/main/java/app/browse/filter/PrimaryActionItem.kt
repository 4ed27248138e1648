/*
 * FilterActionItem fixed at type 0, with no label, using FilterListClickListener.
 */
package app.browse.filter

class PrimaryActionItem(action: FilterListClickListener) :
    FilterActionItem(0, action)
