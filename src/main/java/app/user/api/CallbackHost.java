/*
 * Service base that only declares StringCallback, a success-or-message listener for string
 * replies.
 */
package app.user.api;

import app.net.api.base.ApiBaseService;

public class CallbackHost extends ApiBaseService{
    public interface StringCallback<T>{
        void onSuccess(T data);
        void onError(String msg);
    }

}
