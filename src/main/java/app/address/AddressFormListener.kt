package app.address

/**
 * Marks the host of an [AddressFormFragment] (ManufactureDialog): the form hands its confirmed
 * address to the host's view model and the host moves on to the overview.
 */
interface AddressFormListener
