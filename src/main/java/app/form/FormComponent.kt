package app.form

/** Entry point through which the Form screen parts are injected from their hand-written component (app.di). */
interface FormComponent
