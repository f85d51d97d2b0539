/*
 * A child tag holding only its display name, read-only.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 孩子标签.
 */
public class TagModel extends ApiResponse {

    private String name;

    public String getName() {
        return name;
    }
}
