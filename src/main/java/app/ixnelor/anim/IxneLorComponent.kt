package app.ixnelor.anim

/** Entry point through which the IxneLor screen parts are injected from their hand-written component (app.di). */
interface IxneLorComponent
