package mapfactory

/** The browse map's map provider; the map itself comes from MapViewHolder. */
class MapHelper
