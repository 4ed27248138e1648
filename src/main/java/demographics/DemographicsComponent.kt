package demographics

/** Entry point through which the Demographics screen parts are injected from their hand-written component (app.di). */
interface DemographicsComponent
