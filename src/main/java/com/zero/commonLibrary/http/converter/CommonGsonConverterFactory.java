/*
 * Chooses a converter for each declared response type: a String result gets the body text
 * unchanged, and every other type goes to a standard Gson converter built once per factory.
 */
package com.zero.commonLibrary.http.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter that hands String results over as the raw body text, so callers can parse
 * bodies that no fixed model maps.
 */
public class CommonGsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(new Gson());

    public static CommonGsonConverterFactory create() {
        return new CommonGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An exact class check, so only String itself takes this path; a call declared as
        // Call<String> gets the JSON text untouched instead of parsed.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // Reads the whole body into memory, decoded with the charset of its content
                    // type.
                    return value.string();
                }
            };
        }
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }
}
