/*
 * Sends the demographics update it was built with through the user repository's API service on
 * each invocation.
 */
package app.tracking

import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

class UpdateDemographicsJob(
    private val userRepository: UserRepository,
    private val update: UserDemographicsUpdate
) {
    suspend operator fun invoke() {
        userRepository.apiService.updateDemographics(update)
    }
}
