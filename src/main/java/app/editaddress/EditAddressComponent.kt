package app.editaddress

/** Entry point through which the EditAddress screen parts are injected from their hand-written component (app.di). */
interface EditAddressComponent
