package com.tortatia.android.teacher.model;

import com.google.gson.Gson;
import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * The login answer: the token sent with every request and the logged-in user.
 */
public class LoginUserModel extends ApiResponse {

    private String access_token;
    private UserModel user;

    public String getAccess_token() {
        return access_token;
    }

    public UserModel getUser() {
        return user;
    }

    /**
     * The JSON form, which UserManager stores and reads back with Gson.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
