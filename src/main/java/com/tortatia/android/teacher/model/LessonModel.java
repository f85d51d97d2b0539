/*
 * Holds one lesson as the teacher app receives it: course and package ids, progress counters,
 * customer and child details, address and map data, status codes, button settings, and homework
 * and note content with their image arrays. Most members are plain fields with getters and
 * setters, but a few getters derive display text instead. getLessonTimePending and
 * getLocal_course_time parse a "yyyy-MM-dd HH:mm" string and append the Chinese weekday, and
 * getLocal_time shortens lessonTime to month/day. The getLocal_* text getters turn the numeric
 * lessonMethod, lessonType and childGender codes and the childTagList array into labels. None of
 * these derived getters changes a field, so they can be called in any order.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.commom.LessonMethod;
import com.tortatia.android.commom.LessonType;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LessonModel extends ApiResponse {

    /**
     * 老师点评音频
     */
    private AudioModel audioComment;

    /**
     * 课程点评图片列表
     */
    private PicModel[] pics;

    /**
     * Returns the stored array reference itself, so changes a caller makes to its elements show up
     * in this model. The same holds for the other array getters.
     */
    public PicModel[] getPics() {
        return pics;
    }

    public void setPics(PicModel[] pics) {
        this.pics = pics;
    }


    /**
     * 老师点评音频
     */
    public AudioModel getAudioComment() {
        return audioComment;
    }

    public void setAudioComment(AudioModel audioComment) {
        this.audioComment = audioComment;
    }


    /**
     * 课程包id
     */
    private int packageId;

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * 课程id
     */
    private int lessonId;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * 该课程所在课程包内的课程次数
     * 该序号为动态变化
     */
    private int procNum;

    /**
     * Nothing in this class checks procNum against procCount, and both read 0 when never set.
     */
    public int getProcNum() {
        return procNum;
    }

    public void setProcNum(int procNum) {
        this.procNum = procNum;
    }

    /**
     * 该课程包拥有的总课程次数
     */
    private int procCount;

    public int getProcCount() {
        return procCount;
    }

    public void setProcCount(int procCount) {
        this.procCount = procCount;
    }

    /**
     * 课程包标题
     */
    private String courseTitle;

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    /**
     * 当前课程
     */
    private String courseLvlTitle;

    public String getCourseLvlTitle() {
        return courseLvlTitle;
    }

    public void setCourseLvlTitle(String courseLvlTitle) {
        this.courseLvlTitle = courseLvlTitle;
    }

    /**
     * 客户用户编号
     */
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 客户姓名
     */
    private String custName;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }


    /**
     * 客户手机号码
     */
    private String custPhone;

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    /**
     * 客户头像url
     */
    private String userPicUrl;

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    /**
     * 客户头像原始图片宽
     */
    private int userPicWidth;

    /**
     * The original image size is stored separately from the URL, and both dimensions read 0 when
     * absent. A caller that divides by them to get an aspect ratio must guard against zero.
     */
    public int getUserPicWidth() {
        return userPicWidth;
    }

    public void setUserPicWidth(int userPicWidth) {
        this.userPicWidth = userPicWidth;
    }

    /**
     * 客户头像原始图片高
     */
    private int userPicHeight;

    public int getUserPicHeight() {
        return userPicHeight;
    }

    public void setUserPicHeight(int userPicHeight) {
        this.userPicHeight = userPicHeight;
    }

    /**
     * 时间
     */
    private String lessonTime;

    /**
     * getLocal_time and getLocal_course_time both parse this raw string and expect it in
     * "yyyy-MM-dd HH:mm" form.
     */
    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    /**
     * 课程类型： 0, "正式课程"  1, "试课课程"
     */
    @LessonType.TYPE
    private int lessonType;

    @LessonType.TYPE
    public int getLessonType() {
        return lessonType;
    }

    /**
     * The setter takes a plain int without the annotation, so values other than 0 and 1 can be
     * stored. For those values getLocal_lesson_type_txt falls back to local_lesson_type_txt.
     */
    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    /**
     * 授课方式：  0,"上门授课"  1,"校区授课"  2,"在线陪练"  3,"在线教学"
     */
    @LessonMethod.Method
    private int lessonMethod;

    @LessonMethod.Method
    public int getLessonMethod() {
        return lessonMethod;
    }

    /**
     * As with lessonType, any int is accepted here. Codes 0 to 3 get fixed labels in
     * getLocal_lesson_method_txt, and anything else uses local_lesson_method_txt.
     */
    public void setLessonMethod(int lessonMethod) {
        this.lessonMethod = lessonMethod;
    }

    /**
     * 省id
     */
    private int provinceId;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * 省
     */
    private String provinceStr;

    public String getProvinceStr() {
        return provinceStr;
    }

    public void setProvinceStr(String provinceStr) {
        this.provinceStr = provinceStr;
    }

    /**
     * 市id
     */
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * 市
     */
    private String cityStr;

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    /**
     * 区id
     */
    private int districtId;

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    /**
     * 区
     */
    private String districtStr;

    public String getDistrictStr() {
        return districtStr;
    }

    public void setDistrictStr(String districtStr) {
        this.districtStr = districtStr;
    }


    /**
     * 地址
     */
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * x地址
     */
    private double pos_x;

    /**
     * Stored as a double with no range check, and an unset coordinate reads as 0.0.
     */
    public double getPos_x() {
        return pos_x;
    }

    public void setPos_x(double pos_x) {
        this.pos_x = pos_x;
    }

    /**
     * y地址
     */
    private double pos_y;

    public double getPos_y() {
        return pos_y;
    }

    public void setPos_y(double pos_y) {
        this.pos_y = pos_y;
    }

    /**
     * 地址地图静态图url
     */
    private String pos_picUrl;

    public String getPos_picUrl() {
        return pos_picUrl;
    }

    public void setPos_picUrl(String pos_picUrl) {
        this.pos_picUrl = pos_picUrl;
    }

    /**
     * 地址地图静态图宽
     */
    private int pos_picWidth;

    /**
     * Like the avatar size fields, this reads 0 when absent.
     */
    public int getPos_picWidth() {
        return pos_picWidth;
    }

    public void setPos_picWidth(int pos_picWidth) {
        this.pos_picWidth = pos_picWidth;
    }


    /**
     * 地址地图静态图高
     */
    private int pos_picHeight;

    public int getPos_picHeight() {
        return pos_picHeight;
    }

    public void setPos_picHeight(int pos_picHeight) {
        this.pos_picHeight = pos_picHeight;
    }

    /**
     * 颜色标签  电话颜色或者地址颜色
     * red   gold
     */
    private String colorTag;

    /**
     * Kept as free text, and the setter does not enforce the listed names.
     */
    public String getColorTag() {
        return colorTag;
    }

    public void setColorTag(String colorTag) {
        this.colorTag = colorTag;
    }

    /**
     * 老师级别编号
     */
    private int teacherLvlId;

    public int getTeacherLvlId() {
        return teacherLvlId;
    }

    public void setTeacherLvlId(int teacherLvlId) {
        this.teacherLvlId = teacherLvlId;
    }

    /**
     * 老师级别名称
     */
    private String teacherLvlName;

    public String getTeacherLvlName() {
        return teacherLvlName;
    }

    public void setTeacherLvlName(String teacherLvlName) {
        this.teacherLvlName = teacherLvlName;
    }

    /**
     * 老师级别对应的上课时间
     */
    private int teacherLvlMinsCount;

    public int getTeacherLvlMinsCount() {
        return teacherLvlMinsCount;
    }

    public void setTeacherLvlMinsCount(int teacherLvlMinsCount) {
        this.teacherLvlMinsCount = teacherLvlMinsCount;
    }

    /**
     * 课程编号
     */
    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * 课程名称
     */
    private String courseName;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * 课程级别编号
     */
    private int courseLvlId;

    public int getCourseLvlId() {
        return courseLvlId;
    }

    public void setCourseLvlId(int courseLvlId) {
        this.courseLvlId = courseLvlId;
    }

    /**
     * 课程级别名称
     */
    private String courseLvlName;

    public String getCourseLvlName() {
        return courseLvlName;
    }

    public void setCourseLvlName(String courseLvlName) {
        this.courseLvlName = courseLvlName;
    }

    /**
     * 教室编号
     */
    private int campusShopId;

    public int getCampusShopId() {
        return campusShopId;
    }

    public void setCampusShopId(int campusShopId) {
        this.campusShopId = campusShopId;
    }

    /**
     * 教室名称
     */
    private String campusShopName;

    public String getCampusShopName() {
        return campusShopName;
    }

    public void setCampusShopName(String campusShopName) {
        this.campusShopName = campusShopName;
    }

    /**
     * 下课状态:
     * 0, 未下课
     * 1, 已经下课
     * 2, 提前下课
     * 3, 取消下课
     */
    private int lessonUserStatus;

    /**
     * Uses the same 0 to 3 code set as lessonStatusId in LessonRecordModel, and an unset value
     * reads as 0.
     */
    public int getLessonUserStatus() {
        return lessonUserStatus;
    }

    public void setLessonUserStatus(int lessonUserStatus) {
        this.lessonUserStatus = lessonUserStatus;
    }

    private int lessonTeacherStatus;

    public int getLessonTeacherStatus() {
        return lessonTeacherStatus;
    }

    public void setLessonTeacherStatus(int lessonTeacherStatus) {
        this.lessonTeacherStatus = lessonTeacherStatus;
    }

    /**
     * 最后一次下课时间  日期加总课次数
     */
    private String lastCompleteLessonDateCount;

    /**
     * One string holds both a date and a total lesson count, and this class neither splits nor
     * parses it.
     */
    public String getLastCompleteLessonDateCount() {
        return lastCompleteLessonDateCount;
    }

    public void setLastCompleteLessonDateCount(String lastCompleteLessonDateCount) {
        this.lastCompleteLessonDateCount = lastCompleteLessonDateCount;
    }

    /**
     * 性别  1,女  0 男
     */
    private int childGender;

    public int getChildGender() {
        return childGender;
    }

    public void setChildGender(int childGender) {
        this.childGender = childGender;
    }

    /**
     * 年龄
     */
    private int childAge;

    public int getChildAge() {
        return childAge;
    }

    public void setChildAge(int childAge) {
        this.childAge = childAge;
    }

    /**
     * 作业要求，请检查作业
     */
    private String requires;

    public String getRequires() {
        return requires;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }


    /**
     * 标题
     */
    private String lessonTitle;

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }


    /**
     * 备注信息
     */
    private String lessonTimePending;

    /**
     * (星期)
     */
    public String getLessonTimePending() {

        // Parses the stored text with DateTimeUtils.parseTime and reads the weekday from a
        // Calendar in the default time zone. The result is the raw stored text followed by the
        // Chinese weekday in brackets, so this getter never returns the field unchanged.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.parseTime(lessonTimePending, "yyyy-MM-dd HH:mm"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the seven cases cover every
        // value and weekStr never stays empty. For example, a Monday gives 2 and the suffix "
        // (星期一)".
        int day = cal.get(Calendar.DAY_OF_WEEK);  //获得周几
        String weekStr = "";
        switch (day) {
            case 1:
                weekStr = "星期日";
                break;
            case 2:
                weekStr = "星期一";
                break;
            case 3:
                weekStr = "星期二";
                break;
            case 4:
                weekStr = "星期三";
                break;
            case 5:
                weekStr = "星期四";
                break;
            case 6:
                weekStr = "星期五";
                break;
            case 7:
                weekStr = "星期六";
                break;
        }

        return lessonTimePending + " (" + weekStr + ")";
    }

    /**
     * Stores the text as given, so passing in a value read back from the getter would keep its
     * weekday suffix.
     */
    public void setLessonTimePending(String lessonTimePending) {
        this.lessonTimePending = lessonTimePending;
    }

    /**
     * 设置是否显示备注信息(0 不显示 1显示)
     */
    private int isLessonTimePendingShown;

    /**
     * Returns the raw int flag rather than a boolean, and an unset flag reads as 0, the not-shown
     * value.
     */
    public int getIsLessonTimePendingShown() {
        return isLessonTimePendingShown;
    }

    public void setIsLessonTimePendingShown(int isLessonTimePendingShown) {
        this.isLessonTimePendingShown = isLessonTimePendingShown;
    }

    /**
     * 设置类型：
     * 0, 未开始不可点评
     * 1, 未开始可编辑
     * 2，未开始可显示
     */
    private int editBtnType;

    /**
     * editBtnTxt is meant only for the editable type, but the two fields are set independently and
     * nothing here ties them together.
     */
    public int getEditBtnType() {
        return editBtnType;
    }

    public void setEditBtnType(int editBtnType) {
        this.editBtnType = editBtnType;
    }

    /**
     * 设置文案 可编辑型才用
     */
    private String editBtnTxt;

    public String getEditBtnTxt() {
        return editBtnTxt;
    }

    public void setEditBtnTxt(String editBtnTxt) {
        this.editBtnTxt = editBtnTxt;
    }

    /**
     * 请假按钮设置(老师端)：
     * 0, 为已上课，或已下课, 显示为 空文案， 不可点
     * 1, 显示文案， 可以点
     */
    private int leaveBtnAvail;

    /**
     * This flag and leaveBtnTxt are stored separately, and no method here derives one from the
     * other.
     */
    public int getLeaveBtnAvail() {
        return leaveBtnAvail;
    }

    public void setLeaveBtnAvail(int leaveBtnAvail) {
        this.leaveBtnAvail = leaveBtnAvail;
    }

    /**
     * 请假按钮，  禁用设为 "", 否则显示文案
     */
    private String leaveBtnTxt;

    public String getLeaveBtnTxt() {
        return leaveBtnTxt;
    }

    public void setLeaveBtnTxt(String leaveBtnTxt) {
        this.leaveBtnTxt = leaveBtnTxt;
    }

    private int lessonLeaveUserStatus;

    /**
     * 家长的订单是否已请假（0 否，1 是）
     */
    public int getLessonLeaveUserStatus() {
        // Returns 0 or 1 as an int, and an unset value reads as 0, meaning not on leave.
        return lessonLeaveUserStatus;
    }

    public void setLessonLeaveUserStatus(int lessonLeaveUserStatus) {
        this.lessonLeaveUserStatus = lessonLeaveUserStatus;
    }

    private int lessonLeaveTeacherStatus;

    /**
     * 教师的订单是否已请假（0 否，1 是）
     */
    public int getLessonLeaveTeacherStatus() {
        // Uses the same 0/1 encoding as getLessonLeaveUserStatus but is kept in its own field, so
        // both sides can be marked as on leave at once.
        return lessonLeaveTeacherStatus;
    }

    public void setLessonLeaveTeacherStatus(int lessonLeaveTeacherStatus) {
        this.lessonLeaveTeacherStatus = lessonLeaveTeacherStatus;
    }

    /**
     * 孩子标签
     */
    private TagModel[] childTagList;

    public TagModel[] getChildTagList() {
        return childTagList;
    }

    public void setChildTagList(TagModel[] childTagList) {
        this.childTagList = childTagList;
    }

    /**
     * 家庭作业
     */
    private String homework;

    public String getHomework() {
        return homework;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    /**
     * 教师笔记
     */
    private String teacherNote;

    public String getTeacherNote() {
        return teacherNote;
    }

    public void setTeacherNote(String teacherNote) {
        this.teacherNote = teacherNote;
    }

    /**
     * 作业图片数组 （{lockId:””, fileId:””, fileSrc:””}）
     */
    private PicModel[] homeworkPics;

    /**
     * May return null when absent, because unlike getLocal_tag_list nothing here substitutes an
     * empty value.
     */
    public PicModel[] getHomeworkPics() {
        return homeworkPics;
    }

    public void setHomeworkPics(PicModel[] homeworkPics) {
        this.homeworkPics = homeworkPics;
    }

    /**
     * 老师笔记图片数组 （{lockId:””, fileId:””, fileSrc:””}）
     */
    private PicModel[] notePics;

    public PicModel[] getNotePics() {
        return notePics;
    }

    public void setNotePics(PicModel[] notePics) {
        this.notePics = notePics;
    }

    /**
     * 本地时间
     *
     * @return
     */
    public String getLocal_time() {
        // New SimpleDateFormat instances are made on each call, which avoids sharing that
        // non-thread-safe class. For input whose month is 3 and day is 5 in "yyyy-MM-dd HH:mm"
        // form, the result is "03/05".
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date date = format1.parse(lessonTime);
            SimpleDateFormat format2 = new SimpleDateFormat("MM/dd");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // When lessonTime does not match the pattern, the full original text is returned, so
            // the caller still has something to show.
            return lessonTime;
        }
    }

    /**
     * 本地方法说明
     */
    private String local_lesson_method_txt;

    /**
     * Codes 0 to 3 map to the same labels the lessonMethod comment lists. Any other code,
     * including a negative one, returns the local_lesson_method_txt field, which no method here
     * assigns.
     */
    public String getLocal_lesson_method_txt() {
        if (lessonMethod == 0) {
            return "上门授课";
        } else if (lessonMethod == 1) {
            return "校区授课";
        } else if (lessonMethod == 2) {
            return "在线陪练";
        } else if (lessonMethod == 3) {
            return "在线教学";
        } else {
            return local_lesson_method_txt;
        }
    }

    /**
     * 本地类型说明
     */
    private String local_lesson_type_txt;

    /**
     * Codes 0 and 1 get fixed labels, and any other code returns the local_lesson_type_txt field,
     * which no method here assigns.
     */
    public String getLocal_lesson_type_txt() {
        if (lessonType == 0) {
            return "正式课程";
        } else if (lessonType == 1) {
            return "试课课程";
        } else {
            return local_lesson_type_txt;
        }
    }


    /**
     * Performs the same weekday lookup as getLessonTimePending but applies it to lessonTime. A
     * Saturday lesson yields DAY_OF_WEEK 7 and the suffix " (星期六)".
     */
    public String getLocal_course_time() {
        //获得课程的周期  星期一，星期二
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.parseTime(lessonTime, "yyyy-MM-dd HH:mm"));
        int day = cal.get(Calendar.DAY_OF_WEEK);  //获得周几
        String weekStr = "";
        switch (day) {
            case 1:
                weekStr = "星期日";
                break;
            case 2:
                weekStr = "星期一";
                break;
            case 3:
                weekStr = "星期二";
                break;
            case 4:
                weekStr = "星期三";
                break;
            case 5:
                weekStr = "星期四";
                break;
            case 6:
                weekStr = "星期五";
                break;
            case 7:
                weekStr = "星期六";
                break;
        }

        return lessonTime + " (" + weekStr + ")";
    }


    /**
     * 性别
     *
     * @return
     */
    public String getLocal_gender() {
        // Any code other than 1 and 0 maps to 未知. Because an unset int field is 0, a response
        // without childGender shows 男.
        if (childGender == 1) {
            return "女";
        } else if (childGender == 0) {
            return "男";
        } else {
            return "未知";
        }
    }

    public String getLocal_tag_list() {

        // A null array and an empty array both give the empty string, so callers need no null
        // check.
        if (childTagList != null && childTagList.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TagModel tagModel : childTagList) {
                // Each name is followed by four spaces, including the last, so tags A and B give
                // "A    B    ".
                stringBuilder.append(tagModel.getName()).append("    ");
            }

            return stringBuilder.toString();
        }
        return "";
    }

}
