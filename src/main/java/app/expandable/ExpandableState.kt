package app.expandable

/** Something that opens and closes; LandingButtonHelper.disableState closes it. */
interface ExpandableState
