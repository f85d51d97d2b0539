/*
 * Pairs a time-slot model with its TimeInfo and the View that displays it, so a selection handler
 * can reach both the data and the on-screen item from one object. It only stores the three
 * references passed to the constructor, and each can be replaced through its setter.
 */
package com.tortatia.android.teacher.info;

import android.view.View;

import com.tortatia.android.teacher.model.TimeSlotModel;

public class TimeSlotSelectInfo {

    private TimeInfo timeInfo;
    private TimeSlotModel timeSlotModel;
    private View bindView;

    public TimeSlotSelectInfo(TimeSlotModel timeSlotModel, TimeInfo timeInfo, View bindView) {
        this.timeInfo = timeInfo;
        this.timeSlotModel = timeSlotModel;
        this.bindView = bindView;
    }

    public TimeInfo getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    public TimeSlotModel getTimeSlotModel() {
        return timeSlotModel;
    }

    public void setTimeSlotModel(TimeSlotModel timeSlotModel) {
        this.timeSlotModel = timeSlotModel;
    }

    public View getBindView() {
        return bindView;
    }

    public void setBindView(View bindView) {
        this.bindView = bindView;
    }
}
