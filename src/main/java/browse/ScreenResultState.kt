package browse

/** What the browse results showed when they were tracked; [state] is the value tracking sends. */
class ScreenResultState(val state: String)
