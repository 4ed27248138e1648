package app.nps

/** The page an NPS rating item shows: the rating buttons, the feedback field or the thanks. */
enum class ViewState {
    ViewStateRating,
    ViewStateFeedback,
    ViewStateThankYou;

    /** The step's name in the NPS analytics events (NPS_STEP): the page without the prefix (inferred). */
    val stepName: String
        get() = name.removePrefix("ViewState")
}
