/*
 * Looks up the user's variant for an experiment by its tracking key, and treats browse filtering
 * as enabled only when variant 2 matches the expected string.
 */
package animation

import app.di.getTrackingKey
import app.discover.view.DimensionUtils
import app.tracking.UserRepository

class FeatureExperimentChecker(val userRepository: UserRepository) {
    fun getExperimentVariant(experimentId: Int): String? =
        userRepository.getUser().featureExperiments.find { it.name == getTrackingKey(experimentId) }?.variant

    fun isBrowseFilterEnabled(): Boolean =
        getExperimentVariant(2)?.let { DimensionUtils.stringsMatch(it, "browsefilter_enabled") } ?: false
}
