package com.tortatia.android.teacher.callback;

import android.content.Context;

import com.tortatia.android.teacher.fragment.base.LoadingFragment;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Closes the loading dialog when the call ends and passes only a successful answer on. Without a
 * context failures are silent.
 */
public abstract class QinTongBaseCallback<T> implements Callback<T> {

    private LoadingFragment loadingFragment;
    private Context context;

    public QinTongBaseCallback() {
    }

    public QinTongBaseCallback(LoadingFragment loadingFragment, Context context) {
        this.loadingFragment = loadingFragment;
        this.context = context;
    }

    public abstract void onSuccess(Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        dismissLoading();
        if (!response.isSuccessful()) {
            toast("请求失败(" + response.code() + ")");
            return;
        }
        // A model answer counts only with result "success"; other bodies (String) and an empty
        // body go through unchanged.
        T body = response.body();
        if (body instanceof ApiResponse && !"success".equals(((ApiResponse) body).getResult())) {
            toast(((ApiResponse) body).getMsg());
            return;
        }
        onSuccess(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissLoading();
        if (!call.isCanceled()) {
            toast("网络请求失败，请稍后重试");
        }
    }

    private void dismissLoading() {
        // The dialog may never have been shown, and the answer may come after onSaveInstanceState.
        if (loadingFragment != null && loadingFragment.isShow()) {
            loadingFragment.dismissAllowingStateLoss();
        }
    }

    private void toast(String msg) {
        if (context != null) {
            ToastUtils.show(context, msg);
        }
    }
}
