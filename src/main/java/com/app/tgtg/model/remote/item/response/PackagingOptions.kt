package com.app.tgtg.model.remote.item.response

enum class PackagingOptions {
    MUST_BRING_BAG,
    BAG_ALLOWED,
    MUST_BRING_PACKAGING,
    CANT_BRING_ANYTHING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED,
    UNKNOWN;

    /** The name tracking events give this option. */
    val trackingName: String get() = name
}
