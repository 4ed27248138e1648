package animations

/** Entry point through which the LocationPicker screen parts are injected from their hand-written component (app.di). */
interface LocationPickerComponent
