package app.browse.list

/** Who the map's store cards report their item actions to. */
interface SubItemActionListener
