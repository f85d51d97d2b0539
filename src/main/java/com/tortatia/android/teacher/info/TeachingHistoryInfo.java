/*
 * Turns lesson records and student records into the same display row: content text, a time string
 * and a signed amount. Each constructor copies the remark, takes the record's own time field and
 * builds the right-hand text from the operation code and the bean count. The two static parse
 * methods map whole arrays through those constructors.
 */
package com.tortatia.android.teacher.info;

import com.tortatia.android.teacher.model.LessonRecordModel;
import com.tortatia.android.teacher.model.StudentRecordModel;

import java.util.ArrayList;
import java.util.List;

public class TeachingHistoryInfo {

    private String content;
    private String time;
    private String rightText;

    public TeachingHistoryInfo(StudentRecordModel rm) {
        content  = rm.getRemark();
        time = rm.getCreateTime();
        // An operation code of 1 gives a plus sign and any other value gives a minus, so opera 1
        // with 5 beans shows "+5" and opera 2 shows "-5".
        rightText  = (rm.getOpera()==1?"+":"-")+rm.getBeans();
    }

    public TeachingHistoryInfo(LessonRecordModel lm) {
        content  = lm.getRemark();
        // Lesson records use their lesson time here, where student records use their creation
        // time.
        time = lm.getLessonTime();
        rightText  = (lm.getOpera()==1?"+":"-")+lm.getBeans();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public static List<TeachingHistoryInfo> parse(LessonRecordModel[] rms) {
        List<TeachingHistoryInfo> result = new ArrayList<>();
        // A null or empty array gives an empty list rather than null, so callers can iterate over
        // the result directly.
        if (rms != null && rms.length > 0) {
            for (LessonRecordModel rm : rms) {
                result.add(new TeachingHistoryInfo(rm));
            }
        }
        return result;
    }

    public static List<TeachingHistoryInfo> parse(StudentRecordModel[] rms) {
        List<TeachingHistoryInfo> result = new ArrayList<>();
        if (rms != null && rms.length > 0) {
            for (StudentRecordModel rm : rms) {
                result.add(new TeachingHistoryInfo(rm));
            }
        }
        return result;
    }
}
