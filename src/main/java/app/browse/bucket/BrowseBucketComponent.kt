package app.browse.bucket

/** Entry point through which the BrowseBucket screen parts are injected from their hand-written component (app.di). */
interface BrowseBucketComponent
