package app.navigation.destination

/** The help centre's article page, opened in its navigation graph by [destinationId]. */
class ArticleDestination(
        val destinationId: Int
): Destination()
