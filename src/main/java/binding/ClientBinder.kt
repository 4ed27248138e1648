package binding

/** A connected service client that a RequestListener's call runs on. */
interface ClientBinder
