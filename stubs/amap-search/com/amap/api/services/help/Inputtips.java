// Stand-in for Amap search's input tips: places matching a keyword, from the server stand-in's places lookup.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.StubServer;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * The tips reach onGetInputtips on the main looper, with code 1000 on success. The city only
     * narrows the search when the query is limited to it.
     */
    public void requestInputtipsAsyn() {
        StubServer.get(context, "stub/places/tips", new StubServer.Answer<List<Tip>>() {
            @Override
            public List<Tip> parse(String body) throws JSONException {
                JSONArray array = new JSONArray(body);
                List<Tip> tips = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    tips.add(new Tip(array.getJSONObject(i)));
                }
                return tips;
            }

            @Override
            public void deliver(List<Tip> result, int code) {
                listener.onGetInputtips(result, code);
            }
        }, "keyword", query.keyword, "city", query.cityLimit ? query.city : null);
    }

    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
