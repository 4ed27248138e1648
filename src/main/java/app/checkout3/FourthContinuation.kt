package app.checkout3

/**
 * An entry point of the fragment-level component (app.di.ActivityComponent implements it); the
 * component declares nothing for it to inject.
 */
interface FourthContinuation
