package images

/** Entry point through which the Image screen parts are injected from their hand-written component (app.di). */
interface ImageComponent
