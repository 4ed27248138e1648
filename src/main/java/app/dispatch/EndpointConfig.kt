package app.dispatch

// The analytics SDK's configuration as ActionDispatcher.createConnection reads it (that SDK is not
// served here): a custom server URL, the EU server zone, the batch endpoint. Nothing in the app
// constructs that kind.
interface EndpointConfig {
    val serverUrl: String?
    val isEuZone: Boolean
    val useBatch: Boolean
}
