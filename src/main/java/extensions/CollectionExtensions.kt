package extensions

// True when the collection exists and holds something
fun Collection<*>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

fun Collection<*>?.hasItems(): Boolean = isNotNullOrEmpty()
