package com.tortatia.android.teacher.callback;

/**
 * Gets only the successful result; failures are shown by QinTongBaseCallback.
 */
public interface SimpleCallback<T> {
    void onSuccess(T t);
}
