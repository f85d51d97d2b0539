package com.zero.commonLibrary.widget.imagepicker.bean;

import java.io.Serializable;

/**
 * A picture picked from the gallery (or the cropped copy of it).
 */
public class ImageItem implements Serializable {

    // 图片名称
    public String name;
    // 本地路径
    public String path;
    // 文件大小，字节
    public long size;
}
