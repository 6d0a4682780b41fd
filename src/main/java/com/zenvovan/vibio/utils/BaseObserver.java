/*
 * Adapts RxJava's Observer to two overridable callbacks, onSuccess and onFailure. When given a
 * FragmentManager, it shows a LoadingDialog from subscription until the first result, error or
 * completion, and cancelling the dialog disposes the subscription.
 */
package com.zenvovan.vibio.utils;

import androidx.fragment.app.FragmentManager;

import com.zenvovan.vibio.view.widget.LoadingDialog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "RxObserver.class";

    private Disposable mDisposable;
    private LoadingDialog mLoadingDialog;
    private FragmentManager fragmentManager;

    public BaseObserver() {

    }

    public BaseObserver(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        showDialog();
    }

    private void showDialog() {
        if (fragmentManager == null) {
            return;
        }
        mLoadingDialog = new LoadingDialog();
        mLoadingDialog.setOnCancelListener(di -> mDisposable.dispose());
        mLoadingDialog.show(fragmentManager);
    }

    /**
     * Clearing both references means the dialog is dismissed at most once and cannot be shown
     * again by this observer, so later onNext calls only forward to onSuccess.
     */
    private void hideDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        fragmentManager = null;
    }


    @Override
    public void onNext(T t) {

        hideDialog();
        onSuccess(t);

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        hideDialog();
        onFailure(e);
    }

    @Override
    public void onComplete() {
        hideDialog();
    }



    public void onSuccess(T t) {

    }

    public void onFailure(Throwable e) {

    }
}
