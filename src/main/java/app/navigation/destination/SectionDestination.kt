package app.navigation.destination

/** The help centre's section page, opened in its navigation graph by [destinationId]. */
class SectionDestination(
        val destinationId: Int
): Destination()
