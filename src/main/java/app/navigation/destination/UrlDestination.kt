/*
 * Destination that carries only a url string as its target.
 */
package app.navigation.destination

class UrlDestination(
        val url: String
): Destination()
