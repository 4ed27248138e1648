package app.userreferral

/** Entry point through which the UserReferral screen parts are injected from their hand-written component (app.di). */
interface UserReferralComponent
