/*
 * FilterActionItem fixed at type 1, with no label, using FilterListClickListener.
 */
package app.browse.filter

class SimpleActionItem(action: FilterListClickListener) :
    FilterActionItem(1, action)
