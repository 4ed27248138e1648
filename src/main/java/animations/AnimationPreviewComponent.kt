package animations

/** Entry point through which the AnimationPreview screen parts are injected from their hand-written component (app.di). */
interface AnimationPreviewComponent
