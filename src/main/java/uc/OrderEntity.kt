package uc

// A stored card's row in the biodata table: the card's identifier and its secret, encrypted with
// the key that the device keeps under the same identifier.
data class OrderEntity(
    val cardIdentifier: String,
    val bioData: String
)
