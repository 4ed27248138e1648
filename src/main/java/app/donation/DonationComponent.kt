package app.donation

/** Entry point through which the Donation screen parts are injected from their hand-written component (app.di). */
interface DonationComponent
