package app.map.model

/** A map item as the list selects it; ClusterItemImpl holds it as its data. */
typealias ClusterItem = com.app.tgtg.model.remote.item.response.Item
