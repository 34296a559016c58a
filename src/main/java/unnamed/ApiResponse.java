package unnamed;

/**
 * Server envelope: error_code (200 = ok, 100 = refused), message and data. Screens read data as
 * their own bean (converted with Gson).
 */
public class ApiResponse<T> {
    private int error_code;
    private String message;
    private T data;

    public ApiResponse() {
    }

    public ApiResponse(int error_code, String message, T data) {
        this.error_code = error_code;
        this.message = message;
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
