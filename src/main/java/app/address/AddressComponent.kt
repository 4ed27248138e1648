package app.address

/** Entry point through which the Address screen parts are injected from their hand-written component (app.di). */
interface AddressComponent
