package com.tortatia.android.teacher.model.base;

import java.io.Serializable;

/**
 * The server's answer: result is "success" or not, msg the message to show. A list answer fills
 * list and hasMore, a single object comes in info or data depending on the endpoint. Models
 * answered unwrapped extend this class, so they carry result and msg too.
 */
public class ApiResponse<T> implements Serializable {

    private String result;
    private String msg;
    private T[] list;
    private boolean hasMore;
    private T info;
    private T data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T[] getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public T getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
