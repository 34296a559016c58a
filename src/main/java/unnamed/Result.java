package unnamed;

/**
 * Either the response of a call or the error that ended it; exactly one of the two is set.
 */
public final class Result<T> {
    public final ApiResponse<T> response;
    public final Throwable error;

    private Result(ApiResponse<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static <T> Result<T> response(ApiResponse<T> response) {
        return new Result<>(response, null);
    }

    public static <T> Result<T> error(Throwable error) {
        return new Result<>(null, error);
    }
}
