package app.navigation.destination

/** A place the help centre's view model sends its screen to (viewState); the fragment opens it. */
abstract class Destination
