package app.helpdesk

import app.tracking.UserRepository

/** The help desk's questions about the signed-in user's orders, for the help centre and the order screens. */
class OrderApiService(val userRepository: UserRepository)
