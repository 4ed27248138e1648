package app.viewmodel

/** Entry point through which the ViewModelHost screen parts are injected from their hand-written component (app.di). */
interface ViewModelHostComponent
