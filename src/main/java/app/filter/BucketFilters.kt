package app.filter

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import java.util.function.Predicate

/** Matches the buckets of manufacturers' parcels, which Discover drops while the settings hide them. */
@JvmField
val isManufacturerBucket: Predicate<DiscoverBucket2> = Predicate { it.isManufacturer() }
