package app.ui.compose2

/** The pages of the rating flow after the stars, in the order RatingViewModel builds them. */
enum class QuestionType {
    EXPERIENCE,
    BAG_CONTENT,
    WHAT_WRONG_BAG,
    COLLECTION,
    WHAT_WRONG_COLLECTION,
    SHOPPED_BEFORE,
    RETURNING_USER,
    BOUGHT_ANYTHING_ELSE,
    HOW_MUCH_SPENT,
    BUY_AGAIN,
}
