/*
 * Base RxJava observer for API calls. onNext hands each value to onSucceed, while onError passes
 * the throwable to onFailed, logs its message and then calls onFinsh. onComplete does nothing, so
 * onFinsh runs only on the error path.
 */
package com.ixrerix.common.net;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.ixrerix.common.net.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BObserver<T> extends DisposableObserver<T> {

    private Context mContext;

    public BObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onNext(T t) {
        onSucceed(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFailed((ApiException) e);
        } else {
            onFailed(e);
        }
        // Logging comes after onFailed, so it runs only if the subclass's onFailed does not throw.
        Logger.d("=======onError:" + e.getMessage());
        onFinsh();
    }

    @Override
    public void onComplete() {
    }

    /**
     * 返回成功
     *
     * @param t
     */
    protected abstract void onSucceed(T t);

    /**
     * 返回失败
     *
     * @param e
     */
    protected abstract void onFailed(Throwable e);


    protected abstract void onFinsh();
}
