/*
 * Career Destination with a url, an index and the fixed name "career".
 */
package app.navigation.destination

class CareerDestination(
        val url: String,
        val index: Int,
): Destination() {
    val destination = "career"
}
