/*
 * Used with RxJava retryWhen: each upstream error raises a counter, and while it is below the
 * maximum a timer fires after the delay, which resubscribes upstream; otherwise the error is
 * passed on. With the defaults of 300 ms and 5, errors one to four each retry after 300 ms and the
 * fifth ends the stream, so four retries at most. The counter belongs to the instance and is never
 * reset.
 */
package com.zenvovan.vibio.utils;

import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final  String TAG = "RetryFunction";
    private int retryDelayMillis = 300;//延迟时间 单位毫秒
    private int retryCount = 0;//已经重试的次数
    private int maxRetryCount = 5;//最大重试次数

    public RetryFunction(){

    }
    public RetryFunction(int retryDelayMillis){
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Throwable {
        // Error handling and the delay decision run on the io scheduler.
        return throwableObservable.observeOn(Schedulers.io())
                .flatMap(throwable -> {
                    retryCount++;
                    Log.d(TAG, "apply: "+retryCount+" "+ Thread.currentThread().getName());
                    if(retryCount < maxRetryCount){
                        return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                });
    }


    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * Compared against the running counter, so a lower value set after some errors can end the
     * stream on the next error.
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }
}
