/*
 * Holds an experiment name and variant, serializable as JSON and passable as a Parcelable.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input missing either key still decodes.
 */
@Serializable
@Parcelize
data class FeatureExperiment(
    var name: String? = null,
    var variant: String? = null
) : Parcelable
