package app.navigation.destination

/** The help centre's faq page, opened in its navigation graph by [destinationId]. */
class FaqDestination(
        val destinationId: Int
): Destination()
