package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 启动页图片: list holds the picture URLs for the requested screen size.
 */
public class SplashImageListModel extends ApiResponse<String> {
}
