package rating

/** Entry point through which the Rating screen parts are injected from their hand-written component (app.di). */
interface RatingComponent
