package app.auth

// A library task that fetches its settings when app.dispatch2.DispatchRunnable 17 runs it (the
// library keeps its state to itself); nothing in the app constructs that kind.
fun interface SettingsFetcher {
    fun fetch()

    companion object {
        @JvmStatic
        fun fetch(fetcher: SettingsFetcher) {
            fetcher.fetch()
        }
    }
}
