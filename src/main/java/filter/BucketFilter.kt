package filter

/**
 * The screen that a discover load reports its favourites state to (MainActivity casts it back);
 * a null one means nothing is told.
 */
interface BucketFilter
