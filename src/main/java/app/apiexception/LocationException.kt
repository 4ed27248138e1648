package app.apiexception

/**
 * The current location could not be had: [permissionDenied] is true when the app may not read
 * the device location.
 */
class LocationException(val permissionDenied: Boolean) : Exception()
