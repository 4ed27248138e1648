package app.nps

/** The page an NPS rating item shows: the rating buttons, the feedback field or the thanks. */
enum class ViewState {
    ViewStateRating,
    ViewStateFeedback,
    ViewStateThankYou,
}
