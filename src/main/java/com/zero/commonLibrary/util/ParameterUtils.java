package com.zero.commonLibrary.util;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Collects intent extras (put/getMap) or multipart parts (putPostPart/genPostPart).
 */
public class ParameterUtils {
    private Map<String, Object> map = new HashMap<>();
    private Map<String, RequestBody> parts = new LinkedHashMap<>();

    public ParameterUtils put(String key, String value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * A null value is left out, as a part map may not hold null.
     */
    public ParameterUtils putPostPart(String name, String value) {
        if (value != null) {
            parts.put(name, RequestBody.create(MediaType.parse("text/plain"), value));
        }
        return this;
    }

    /**
     * The file name goes into the key, so several files can share one part name.
     */
    public ParameterUtils putPostPart(String name, File file) {
        parts.put(name + "\"; filename=\"" + file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return this;
    }

    public Map<String, RequestBody> genPostPart() {
        return parts;
    }
}
