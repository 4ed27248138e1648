package app.navigation.destination

/** The help centre's topic page, opened in its navigation graph by [destinationId]. */
class TopicDestination(
        val destinationId: Int
): Destination()
