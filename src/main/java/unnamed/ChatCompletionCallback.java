package unnamed;

import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the completions request. An answered request (error_code 200) goes to onSuccess as
 * the response's JSON text; a refused one goes to onFailure as it came, and a failed request as an
 * envelope holding the error's message.
 */
public abstract class ChatCompletionCallback extends DisposableObserver<ApiResponse> {
    public final BaseListener view;

    public ChatCompletionCallback(BaseListener view) {
        this.view = view;
    }

    public abstract void onSuccess(String message);

    public abstract void onFailure(ApiResponse response);

    @Override
    public void onNext(ApiResponse response) {
        if (response.getError_code() == 200) {
            onSuccess(new Gson().toJson(response));
        } else {
            onFailure(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(new ApiResponse<>(-1, e.getMessage(), null));
    }

    @Override
    public void onComplete() {
    }
}
