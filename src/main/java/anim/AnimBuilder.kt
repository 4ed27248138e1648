package anim

/**
 * A marker the item page carries among its supertypes. No file calls a member of it, so it has
 * none.
 */
interface AnimBuilder
