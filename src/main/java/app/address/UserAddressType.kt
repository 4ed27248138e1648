/*
 * Kinds of address a user can save: home, work, or other.
 */
package app.address

enum class UserAddressType {
    HOME,
    WORK,
    OTHER
}
