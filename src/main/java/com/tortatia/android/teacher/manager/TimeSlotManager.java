/*
 * Loads and saves a teacher's availability time slots, for dated days and for a weekday template.
 * Both read methods get raw JSON from a string-returning TimeSlotService and share
 * parseInitResult. That method builds a TimeSlotModel from each list entry with Gson, then
 * collects every key starting with ts_ into the model's event map. Both write methods send a
 * status, a date or weekday number, the times joined with colons and the region ids joined with
 * commas. They then toast the server's message and pass the whole Response to the caller.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortatia.android.commom.TimeSlotStatus;
import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.http.service.TimeSlotService;
import com.tortatia.android.teacher.info.TimeInfo;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.RegionModel;
import com.tortatia.android.teacher.model.TimeSlotModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DateTimeUtils;
import com.zero.commonLibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class TimeSlotManager extends QinTongBaseManager<TimeSlotModel, TimeSlotService> {
    public TimeSlotManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected TimeSlotService getServiceClass() {
        return retrofit.create(TimeSlotService.class);
    }

    public void getTimeslot(Date startDate, Date endDate, SimpleCallback<List<TimeSlotModel>> simpleCallback) {
        showLoading();
        // With no dates, the range runs from today to the last day of the current month. On 10
        // March, adding a month gives 10 April, setting the day to 1 gives 1 April, and stepping
        // back one day gives 31 March.
        if (startDate == null && endDate == null) {
            startDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            endDate = calendar.getTime();
        } else {
            // With only one date given, both ends become that date, so the request covers a single
            // day.
            if (startDate == null) {
                startDate = endDate;
            } else if (endDate == null) {
                endDate = startDate;
            }
        }
        // The call is typed as Response<String>, so this service instance returns the raw body
        // text instead of a parsed model. parseInitResult needs that text to read keys that are
        // not fixed fields; the default service field is not used here.
        TimeSlotService timeSlotService = getStringService(TimeSlotService.class);
        timeSlotService.getTimeslotInit(DateTimeUtils.formatDate2Short(startDate), DateTimeUtils.formatDate2Short(endDate)).enqueue(new QinTongBaseCallback<String>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<String> response) {
                parseInitResult(response, simpleCallback);
            }
        });
    }

    /**
     * If result is anything other than success, the callback gets an empty list. Any exception
     * while parsing is printed and swallowed, and then the callback is never called.
     */
    private void parseInitResult(Response<String> response, SimpleCallback<List<TimeSlotModel>> simpleCallback) {
        String body = response.body();
        try {
            JSONObject jsonObject = new JSONObject(body);
            Gson gson = new Gson();
            List<TimeSlotModel> timeSlotModelList = new ArrayList<>();
            if (TextUtils.equals(jsonObject.optString("result"), "success")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                // optJSONArray gives null when list is missing. Calling length() on it then
                // throws, and the catch below ends parsing without a callback.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonArrayObj = jsonArray.optJSONObject(i);
                    // Gson maps the entry's fixed fields first. The loop below adds the dynamic
                    // ts_ keys that a fixed class cannot declare.
                    TimeSlotModel timeSlotModel = gson.fromJson(jsonArrayObj.toString(), TimeSlotModel.class);
                    Iterator<String> iterator = jsonArrayObj.keys();
                    Map<String, Integer> map = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.startsWith("ts_")) {
                            // replaceAll removes every ts_ in the key, not just the prefix, so
                            // ts_0900 with value 2 becomes map key 0900 with value 2. optInt gives
                            // 0 for a value that is not a number.
                            map.put(key.replaceAll("ts_", ""), jsonArrayObj.optInt(key));
                        }
                    }
                    timeSlotModel.setEventMap(map);
                    timeSlotModelList.add(timeSlotModel);
                }
            }
            // A null callback is allowed; parsing still runs and the list is dropped.
            if (simpleCallback != null) {
                simpleCallback.onSuccess(timeSlotModelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getTemplateTimeSlot(SimpleCallback<List<TimeSlotModel>> simpleCallback) {
        showLoading();
        TimeSlotService timeSlotService = getStringService(TimeSlotService.class);
        timeSlotService.getTemplateTimeslotInit().enqueue(new QinTongBaseCallback<String>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<String> response) {
                parseInitResult(response, simpleCallback);
            }
        });
    }

    public void updateTimesSlot(Date date, List<TimeInfo> timeList, List<RegionModel> regionList,
                                @TimeSlotStatus.Status int status, final SimpleCallback simpleCallback) {
        showLoading();
        service.updateTimeslot(status, DateTimeUtils.formatDate2Short(date),
                getPostTimeList(timeList), getPostRegionList(regionList))
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        // The body is read for its message before the callback runs. The raw
                        // callback then receives the whole Response, not just its body.
                        ToastUtils.show(TimeSlotManager.this.activity, response.body().getMsg());
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Works like updateTimesSlot but targets a template weekday by its number instead of a date.
     */
    public void updateTemplateTimeSlot(int weekDateNum, List<TimeInfo> timeList, List<RegionModel> regionList,
                                       @TimeSlotStatus.Status int status, final SimpleCallback simpleCallback) {
        showLoading();
        // weekDateNum is passed to the service unchanged, with no range check.
        service.updateTemplateTimeslot(status, weekDateNum, getPostTimeList(timeList), getPostRegionList(regionList))
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        ToastUtils.show(TimeSlotManager.this.activity, response.body().getMsg());
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Joins the region ids with commas and cuts the trailing comma, so ids 3, 7 and 12 give
     * "3,7,12". A null or empty list returns null, so no regions are sent as null.
     */
    public String getPostRegionList(List<RegionModel> regionList) {
        if (regionList != null && regionList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (RegionModel regionModel : regionList) {
                stringBuilder.append(regionModel.getRegionId()).append(",");
            }
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return null;
    }

    /**
     * Joins each TimeInfo's post text with colons and drops the last colon, so two entries A and B
     * give "A:B". A null or empty list returns null.
     */
    private String getPostTimeList(List<TimeInfo> timeList) {
        if (timeList != null && timeList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TimeInfo timeInfo : timeList) {
                stringBuilder.append(timeInfo.getPostText()).append(":");
            }
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return null;
    }

}
