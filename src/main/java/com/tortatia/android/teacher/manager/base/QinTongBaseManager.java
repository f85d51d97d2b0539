/*
 * Base class for the app's network managers. It keeps one LoadingFragment for each manager and
 * wraps Retrofit calls so that only successful responses reach the caller. When
 * ServerUrls.ACCESS_TOKEN is null or empty, constructing any manager other than UserManager also
 * creates a UserManager with the same context.
 */
package com.tortatia.android.teacher.manager.base;

import android.content.Context;
import android.text.TextUtils;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.fragment.base.LoadingFragment;
import com.tortatia.android.teacher.manager.UserManager;
import com.zero.commonLibrary.manager.CommonBaseManager;

import retrofit2.Call;
import retrofit2.Response;

public abstract class QinTongBaseManager<Model, Service> extends CommonBaseManager<Model, Service> {

    /**
     * 请求loading窗
     */
    protected LoadingFragment loadingFragment = new LoadingFragment();

    /**
     * 构造方法
     */
    public QinTongBaseManager(Context ctx) {
        super(ctx);

        // The instanceof check keeps UserManager itself out of this branch, and the UserManager
        // created here is not stored.
        if (!(this instanceof UserManager) && TextUtils.isEmpty(ServerUrls.ACCESS_TOKEN)) {
            new UserManager(ctx);
        }
    }


    /**
     * 显示Loading
     */
    protected void showLoading() {
        if (!loadingFragment.isShow()) {
            loadingFragment.show(activity.getSupportFragmentManager(), "loading");
        }
    }

    // 接口回调方法(此方法仅回调成功)
    protected void simpleCallback(Call call, final SimpleCallback callback) {
        // The call runs asynchronously. Non-success handling is left to QinTongBaseCallback, which
        // receives the same loadingFragment that showLoading displays.
        call.enqueue(new QinTongBaseCallback(loadingFragment, activity) {
            @Override
            public void onSuccess(Response response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

}
