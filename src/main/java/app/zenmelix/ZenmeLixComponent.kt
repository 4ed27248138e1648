package app.zenmelix

/** Entry point through which the ZenmeLix screen parts are injected from their hand-written component (app.di). */
interface ZenmeLixComponent
