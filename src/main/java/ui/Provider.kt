package ui

/** A provider of AddressFormBinding's provider graph, as javax.inject knows it. */
interface Provider<T> : javax.inject.Provider<T>
