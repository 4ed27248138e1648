package app.di

/** The application component as the application sees it when it injects its own fields. */
interface RequestPayload
