package com.zero.commonLibrary.core;

/**
 * IM account names: students are "user_<id>", teachers "staff_<id>", as the server issues them.
 */
public class TXIMConfig {

    public static String getUserIdentifier(int userId) {
        return "user_" + userId;
    }

    public static String getTeacherIdentifier(int userId) {
        return "staff_" + userId;
    }
}
