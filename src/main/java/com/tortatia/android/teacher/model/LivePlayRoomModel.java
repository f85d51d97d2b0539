/*
 * Describes one live-streaming room between a teacher and a student. For each side it keeps play
 * addresses in RTMP, HLS and FLV form plus a push address. It also carries connection counts, a
 * status code, start and end times as strings, and a lesson id. All members are plain fields with
 * getters and setters, and nothing here checks or connects their values.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.commom.LiveplayRoomStatus;
import com.tortatia.android.teacher.model.base.ApiResponse;

public class LivePlayRoomModel extends ApiResponse {

    // id
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //老师Id
    private int teacherId;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }


    //老师播放的rtmp
    private String teacherPlayRTMP;

    /**
     * The RTMP, HLS and FLV teacher play addresses are set independently, so any of them may be
     * null while others are filled.
     */
    public String getTeacherPlayRTMP() {
        return teacherPlayRTMP;
    }

    public void setTeacherPlayRTMP(String teacherPlayRTMP) {
        this.teacherPlayRTMP = teacherPlayRTMP;
    }


    //老师播放的hls
    private String teacherPlayHLS;

    public String getTeacherPlayHLS() {
        return teacherPlayHLS;
    }

    public void setTeacherPlayHLS(String teacherPlayHLS) {
        this.teacherPlayHLS = teacherPlayHLS;
    }

    //老师播放的flv
    private String teacherPlayFLV;

    public String getTeacherPlayFLV() {
        return teacherPlayFLV;
    }

    public void setTeacherPlayFLV(String teacherPlayFLV) {
        this.teacherPlayFLV = teacherPlayFLV;
    }

    //老师推流的地址
    private String teacherPushUrl;

    public String getTeacherPushUrl() {
        return teacherPushUrl;
    }

    public void setTeacherPushUrl(String teacherPushUrl) {
        this.teacherPushUrl = teacherPushUrl;
    }

    //学生Id
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    //用户播放的rtmp
    private String userPlayRTMP;

    /**
     * Mirrors the teacher group for the student side, and each address here is likewise null until
     * set.
     */
    public String getUserPlayRTMP() {
        return userPlayRTMP;
    }

    public void setUserPlayRTMP(String userPlayRTMP) {
        this.userPlayRTMP = userPlayRTMP;
    }


    //用户播放的hls
    private String userPlayHLS;

    public String getUserPlayHLS() {
        return userPlayHLS;
    }

    public void setUserPlayHLS(String userPlayHLS) {
        this.userPlayHLS = userPlayHLS;
    }

    //用户播放的flv
    private String userPlayFLV;

    public String getUserPlayFLV() {
        return userPlayFLV;
    }

    public void setUserPlayFLV(String userPlayFLV) {
        this.userPlayFLV = userPlayFLV;
    }

    //用户推流的地址
    private String userPushUrl;

    public String getUserPushUrl() {
        return userPushUrl;
    }

    public void setUserPushUrl(String userPushUrl) {
        this.userPushUrl = userPushUrl;
    }

    //当前房间连接人数
    private int curUserCount;

    /**
     * Neither count is compared with the other here. A caller that needs to know whether the room
     * is full must compare curUserCount with maxUserCount itself.
     */
    public int getCurUserCount() {
        return curUserCount;
    }

    public void setCurUserCount(int curUserCount) {
        this.curUserCount = curUserCount;
    }

    //最大允许连接人数
    private int maxUserCount;

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    /*
        直播间状态
        0 准备中
        1 成功开始
        2 暂停
        3 关闭
        4 还未开始
        5 录播视频中
    */
    @LiveplayRoomStatus.STATUS
    private int status;

    @LiveplayRoomStatus.STATUS
    public int getStatus() {
        return status;
    }


    /**
     * The STATUS annotation sits on the field and getter but not on this parameter, so setStatus
     * takes any int, including values outside the six listed codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    //开始直播时间
    private String startPlayTime;

    /**
     * Kept as raw text, and this class neither parses it nor orders it against endPlayTime.
     */
    public String getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(String startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    //结束直播时间
    private String endPlayTime;

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    //课程ID
    private int packageLessonId;

    /**
     * Separate from the room's own id field, and both read 0 when unset.
     */
    public int getPackageLessonId() {
        return packageLessonId;
    }

    public void setPackageLessonId(int packageLessonId) {
        this.packageLessonId = packageLessonId;
    }

}
