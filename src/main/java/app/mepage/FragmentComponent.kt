package app.mepage

/**
 * The fragment component as MePageFragment's Hilt base reaches it; the component declares nothing
 * for it to inject.
 */
interface FragmentComponent
