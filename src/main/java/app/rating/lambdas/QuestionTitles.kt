package app.rating.lambdas

import com.app.tgtg.R

// Titles of the rating screen's star questions.
object QuestionTitles {
    val content = R.string.order_rating_bag_content
    val collection = R.string.order_rating_experience_during_collection
}
