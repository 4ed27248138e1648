/*
 * ApiResult implementation with no fields or methods, the data-free counterpart to
 * EmptyFailureResult.
 */
package app.network2;

public final class EmptySuccessResult implements ApiResult {
}
