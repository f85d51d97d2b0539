/*
 * Keeps the logged-in user in memory and in shared preferences, and sends account requests through
 * UserService. The constructor restores the saved JSON and copies its access token into the static
 * ServerUrls.ACCESS_TOKEN. saveUser and logout keep that token, the loginUserModel field and the
 * stored value in step, so hasLogin reflects whatever was last saved or cleared. Of the requests,
 * only login and sendPhoneVerify also record their Call in the inherited callList.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.http.service.UserService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.LoginUserModel;
import com.tortatia.android.teacher.model.SplashImageListModel;
import com.tortatia.android.teacher.model.UserModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.manager.SharedPreferencesManager;
import com.zero.commonLibrary.util.ParameterUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class UserManager extends QinTongBaseManager<UserModel, UserService> {
    /**
     * Preference key holding the user's JSON; changing it means previously saved logins are no
     * longer found.
     */
    private String LOGIN_USER_KEY = "login_user_key";
    /**
     * Null means no user is logged in; the field is set only in the constructor, saveUser and
     * logout.
     */
    private LoginUserModel loginUserModel;

    public UserManager(Context ctx) {
        super(ctx);
        // The empty default means nothing is saved, so the field stays null and hasLogin returns
        // false.
        String loginUserJson = SharedPreferencesManager.getInstance(ctx.getApplicationContext()).getValue(LOGIN_USER_KEY, "");
        if (!TextUtils.isEmpty(loginUserJson)) {
            // Gson returns null for whitespace-only JSON, which is why the result is checked again
            // before its token is read.
            loginUserModel = new Gson().fromJson(loginUserJson, LoginUserModel.class);
            if (loginUserModel != null) {
                ServerUrls.ACCESS_TOKEN = loginUserModel.getAccess_token();
            }
        }
    }

    @Override
    protected UserService getServiceClass() {
        return retrofit.create(UserService.class);
    }

    /**
     * Checks only the in-memory field, not whether the token is still accepted by the server.
     */
    public boolean hasLogin() {
        return loginUserModel != null;
    }

    public LoginUserModel getLoginUser() {
        return loginUserModel;
    }

    public void login(String username, String password, final SimpleCallback<LoginUserModel> simpleCallback) {
        showLoading();
        Call<LoginUserModel> call = service.login(username, password);
        call.enqueue(new QinTongBaseCallback<LoginUserModel>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<LoginUserModel> response) {
                // A null body skips saving, but the callback still receives that null.
                if (response.body() != null) {
                    saveUser(response);
                }
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(response.body());
                }
            }
        });
        // Added after enqueueing, so callList holds calls that are already in flight.
        callList.add(call);
    }

    private void saveUser(Response<LoginUserModel> response) {
        saveUser(response.body());
    }

    /**
     * The stored value is whatever loginUserModel.toString() returns, and the constructor reads it
     * back with Gson. toString must therefore produce JSON that Gson can map to LoginUserModel, or
     * the next start will not restore the login.
     */
    private void saveUser(LoginUserModel loginUserModel) {
        SharedPreferencesManager.getInstance(ctx.getApplicationContext()).saveData(LOGIN_USER_KEY,
                loginUserModel.toString());
        this.loginUserModel = loginUserModel;
        ServerUrls.ACCESS_TOKEN = loginUserModel.getAccess_token();
    }

    public void updateLocalUser(LoginUserModel loginUserModel) {
        saveUser(loginUserModel);
    }

    public void logout() {
        // Local state is cleared before the server is told, so the app is logged out even if the
        // status request below fails.
        loginUserModel = null;
        ServerUrls.ACCESS_TOKEN = "";
        SharedPreferencesManager.getInstance(ctx.getApplicationContext()).saveData(LOGIN_USER_KEY, "");
        // Reports the device's JPush registration id with isLogout set to 1.
        updateStatus("updateUnline", JPushInterface.getRegistrationID(activity), 1);
    }

    public void updatePassword(String verifyCode, String mobile, String resetPwd, final SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        service.updatePassword(verifyCode, mobile, resetPwd)
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        // No null check: simpleCallback must not be null.
                        simpleCallback.onSuccess(response.body());
                    }
                });
    }

    public void sendPhoneVerify(String mobile, int type, final SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        Call<ApiResponse> call = service.sendPhoneVerify(mobile, type);
        call.enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(response.body());
                }
            }
        });
        callList.add(call);
    }

    public void updateHeadPic(String headUrl, final SimpleCallback<ApiResponse<String>> simpleCallback) {
        showLoading();
        service.updateHeadPic(new ParameterUtils().putPostPart("images", new File(headUrl)).genPostPart())
                .enqueue(new QinTongBaseCallback<ApiResponse<String>>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse<String>> response) {
                        simpleCallback.onSuccess(response.body());
                    }
                });
    }

    public void updateNickName(final String nickName, final SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        service.updateNickName(nickName).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The nickname is changed in memory and saved to preferences only inside
                // onSuccess. getLoginUser() must not be null here, so this is for logged-in users
                // only.
                getLoginUser().getUser().setNickName(nickName);
                updateLocalUser(getLoginUser());
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void updateStatus(String action, String registrationID, int isLogout) {
        // The no-argument callback gets no loading fragment or activity, and no showLoading is
        // called. The result is ignored, so the request runs without any visible feedback.
        service.updateStatus(action, registrationID, isLogout).enqueue(new QinTongBaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
            }
        });
    }

    public void getSplashImage(final int widthPixels, final int heightPixels, final SimpleCallback<SplashImageListModel> simpleCallback) {
        // Like updateStatus, this runs without the loading indicator; a null callback is allowed.
        service.getSplashImage(widthPixels, heightPixels).enqueue(new QinTongBaseCallback<SplashImageListModel>() {
            @Override
            public void onSuccess(Response<SplashImageListModel> response) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(response.body());
                }
            }
        });
    }
}
