package app.listadapter

/**
 * What a list's host hands to its adapter and view holders; the hosts' own interfaces extend it.
 */
interface AdapterCallback
