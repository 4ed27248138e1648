package di

/** Marks the application that holds the application component. */
interface ApplicationComponentImpl
