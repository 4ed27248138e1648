/*
 * Enumerates API call outcomes, each tagged with its matching HTTP status code, such as 429 for
 * too many requests.
 */
package app.network2;

public enum ApiStatus {
    SUCCESS(200),
    BAD_REQUEST(400),
    TIMEOUT(408),
    PAYLOAD_TOO_LARGE(413),
    TOO_MANY_REQUESTS(429),
    FAILED(500);

    private ApiStatus(int i) {
    }
}
