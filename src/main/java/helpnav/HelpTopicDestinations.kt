package helpnav

import app.navigation.destination.Destination

// The help centre's three fixed topics that a help-desk object of type 0, 1 or 2 opens
// (HelpCenterViewModel.navigate).

/** Food safety. */
class FoodSafetyDestination : Destination()

/** Other topics. */
class OtherTopicsDestination : Destination()

/** The account. */
class AccountDestination : Destination()
