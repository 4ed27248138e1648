package app.expandable

/**
 * An open or closed state that remembers whether its last change was to be animated.
 * LandingButtonHelper.disableState closes it with animation.
 */
class ExpandableStateImpl : ExpandableState {
    var expanded = false
        private set
    var animated = false
        private set

    fun setExpanded(expanded: Boolean, animate: Boolean) {
        this.expanded = expanded
        this.animated = animate
    }
}
