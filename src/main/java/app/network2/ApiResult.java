package app.network2;

/**
 * The outcome of a call of the network layer; {@link EmptySuccessResult} and
 * {@link EmptyFailureResult} are the ones that carry nothing.
 */
public interface ApiResult {
}
