/*
 * Binds a LessonModel to the lesson-detail layout by copying lesson fields into view texts, image
 * URIs and visibility states. The constructor looks up every view once. setLesson and
 * invalidateAll set bits in mDirtyFlags and ask the data binding library for a rebind; the library
 * later calls executeBindings. executeBindings takes and clears those bits under the instance
 * lock, works out every displayed value from the lesson, then writes all of them to the views. The
 * static inflate and bind factories are the entry points, and bind rejects a root whose tag does
 * not name this layout.
 */
package com.tortatia.android.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.util.DataBindingUtils;
import com.zero.commonLibrary.util.StringUtils;

/**
 * Holds one reference per view, the nullable current lesson and the dirty bit set. Every read and
 * write of mDirtyFlags happens inside synchronized(this), while mLesson is read and written
 * without the lock.
 */
public class ActivityLessonDetailBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each layout id maps to its slot in the array returned by mapBindings. Slots 39 to 64
        // belong to the views listed here; slots 0 to 38 hold the other views, including every
        // view that receives a bound value. The 65 passed to mapBindings must cover the highest
        // slot here, 64.
        sViewsWithIds.put(R.id.tag, 39);
        sViewsWithIds.put(R.id.call, 40);
        sViewsWithIds.put(R.id.homework_pics, 41);
        sViewsWithIds.put(R.id.edit_homework, 42);
        sViewsWithIds.put(R.id.note_pics, 43);
        sViewsWithIds.put(R.id.edit_note, 44);
        sViewsWithIds.put(R.id.music_pic_head, 45);
        sViewsWithIds.put(R.id.lesson_music_pic, 46);
        sViewsWithIds.put(R.id.music_pic_indicator, 47);
        sViewsWithIds.put(R.id.requires_head, 48);
        sViewsWithIds.put(R.id.teacher_comment_head, 49);
        sViewsWithIds.put(R.id.audio_comment_layout, 50);
        sViewsWithIds.put(R.id.audio_comment_content, 51);
        sViewsWithIds.put(R.id.audio_play_anim1, 52);
        sViewsWithIds.put(R.id.audio_play_anim2, 53);
        sViewsWithIds.put(R.id.audio_play_anim3, 54);
        sViewsWithIds.put(R.id.delete, 55);
        sViewsWithIds.put(R.id.btn_1, 56);
        sViewsWithIds.put(R.id.btn_2, 57);
        sViewsWithIds.put(R.id.btn_3, 58);
        sViewsWithIds.put(R.id.agree_leave, 59);
        sViewsWithIds.put(R.id.refuse_leave, 60);
        sViewsWithIds.put(R.id.record_mic, 61);
        sViewsWithIds.put(R.id.mic, 62);
        sViewsWithIds.put(R.id.mic_tip, 63);
        sViewsWithIds.put(R.id.mask, 64);
    }
    // views
    @NonNull
    public final android.widget.TextView agreeLeave;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout audioCommentContent;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout audioCommentLayout;
    @NonNull
    public final android.widget.ImageView audioPlayAnim1;
    @NonNull
    public final android.widget.ImageView audioPlayAnim2;
    @NonNull
    public final android.widget.ImageView audioPlayAnim3;
    @NonNull
    public final android.widget.TextView btn1;
    @NonNull
    public final android.widget.TextView btn2;
    @NonNull
    public final android.support.v7.widget.AppCompatButton btn3;
    @NonNull
    public final android.widget.ImageView call;
    @NonNull
    public final android.widget.ImageView delete;
    @NonNull
    public final android.widget.ImageView editHomework;
    @NonNull
    public final android.widget.ImageView editNote;
    @NonNull
    public final com.zero.commonLibrary.view.CommonBaseImageView headPic;
    @NonNull
    public final android.support.v7.widget.RecyclerView homeworkPics;
    @NonNull
    public final com.zero.commonLibrary.view.ScaleViewPager lessonMusicPic;
    @NonNull
    public final com.zero.commonLibrary.view.CommonBaseImageView map;
    @NonNull
    public final android.view.View mask;
    /**
     * The root layout, slot 0. Each private mboundView field is numbered after its slot in the
     * bindings array, so mboundView37 is bindings[37].
     */
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView19;
    @NonNull
    private final com.zero.commonLibrary.view.CommonBaseImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.view.View mboundView23;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView30;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView31;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView37;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView38;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.ImageView mic;
    @NonNull
    public final android.widget.TextView micTip;
    @NonNull
    public final android.widget.TextView musicPicHead;
    @NonNull
    public final android.widget.RadioGroup musicPicIndicator;
    @NonNull
    public final android.support.v7.widget.RecyclerView notePics;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout recordMic;
    @NonNull
    public final android.widget.TextView refuseLeave;
    @NonNull
    public final android.widget.TextView requires;
    @NonNull
    public final android.widget.TextView requiresHead;
    @NonNull
    public final android.widget.TextView startAudioComment;
    @NonNull
    public final android.widget.TextView tag;
    @NonNull
    public final android.widget.TextView teacherCommentHead;
    // variables
    @Nullable
    private com.tortatia.android.teacher.model.LessonModel mLesson;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mDirtyFlags starts as all ones, then invalidateAll at the end replaces that with 0x2. The
     * first pass therefore runs even if setLesson is never called, with every value at its null or
     * zero default.
     */
    public ActivityLessonDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills all 65 slots. Each cast below must match the view
        // type at that slot in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds);
        this.agreeLeave = (android.widget.TextView) bindings[59];
        this.audioCommentContent = (com.zhy.autolayout.AutoRelativeLayout) bindings[51];
        this.audioCommentLayout = (com.zhy.autolayout.AutoRelativeLayout) bindings[50];
        this.audioPlayAnim1 = (android.widget.ImageView) bindings[52];
        this.audioPlayAnim2 = (android.widget.ImageView) bindings[53];
        this.audioPlayAnim3 = (android.widget.ImageView) bindings[54];
        this.btn1 = (android.widget.TextView) bindings[56];
        this.btn2 = (android.widget.TextView) bindings[57];
        this.btn3 = (android.support.v7.widget.AppCompatButton) bindings[58];
        this.call = (android.widget.ImageView) bindings[40];
        this.delete = (android.widget.ImageView) bindings[55];
        this.editHomework = (android.widget.ImageView) bindings[42];
        this.editNote = (android.widget.ImageView) bindings[44];
        this.headPic = (com.zero.commonLibrary.view.CommonBaseImageView) bindings[34];
        // Views that receive bound values have their tag reset to null after lookup. Views reached
        // only through sViewsWithIds, such as call or mask, are left as they are.
        this.headPic.setTag(null);
        this.homeworkPics = (android.support.v7.widget.RecyclerView) bindings[41];
        this.lessonMusicPic = (com.zero.commonLibrary.view.ScaleViewPager) bindings[46];
        this.map = (com.zero.commonLibrary.view.CommonBaseImageView) bindings[21];
        this.map.setTag(null);
        this.mask = (android.view.View) bindings[64];
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.zhy.autolayout.AutoLinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.zhy.autolayout.AutoLinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.zhy.autolayout.AutoLinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.zero.commonLibrary.view.CommonBaseImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.zhy.autolayout.AutoLinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.zhy.autolayout.AutoLinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (com.zhy.autolayout.AutoRelativeLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (com.zhy.autolayout.AutoRelativeLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (com.zhy.autolayout.AutoLinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (com.zhy.autolayout.AutoLinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (com.zhy.autolayout.AutoRelativeLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mic = (android.widget.ImageView) bindings[62];
        this.micTip = (android.widget.TextView) bindings[63];
        this.musicPicHead = (android.widget.TextView) bindings[45];
        this.musicPicIndicator = (android.widget.RadioGroup) bindings[47];
        this.notePics = (android.support.v7.widget.RecyclerView) bindings[43];
        this.recordMic = (com.zhy.autolayout.AutoRelativeLayout) bindings[61];
        this.refuseLeave = (android.widget.TextView) bindings[60];
        this.requires = (android.widget.TextView) bindings[32];
        this.requires.setTag(null);
        this.requiresHead = (android.widget.TextView) bindings[48];
        this.startAudioComment = (android.widget.TextView) bindings[36];
        this.startAudioComment.setTag(null);
        this.tag = (android.widget.TextView) bindings[39];
        this.teacherCommentHead = (android.widget.TextView) bindings[49];
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 from setLesson is replaced. 0x2 still passes
        // the 0x3 test in executeBindings, so the full pass runs either way.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass rather than running it here.
        requestRebind();
    }

    /**
     * Non-zero means a pass was requested but executeBindings has not yet taken the bits. Because
     * executeBindings zeroes them at its start, this turns false as soon as a pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.lesson is the lesson variable. Other ids are ignored and return false. An object of the
     * wrong type for BR.lesson throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lesson == variableId) {
            // Goes through setLesson, so the dirty bit and rebind request are the same as for a
            // direct call.
            setLesson((com.tortatia.android.teacher.model.LessonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the lesson, which may be null, and sets bit 0x1. notifyPropertyChanged tells
     * observers of this binding about the change, and requestRebind schedules executeBindings
     * instead of binding at once.
     */
    public void setLesson(@Nullable com.tortatia.android.teacher.model.LessonModel Lesson) {
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lesson);
        super.requestRebind();
    }
    @Nullable
    public com.tortatia.android.teacher.model.LessonModel getLesson() {
        // Returns the last object given to setLesson, possibly null, even if the views have not
        // been rebound with it yet.
        return mLesson;
    }

    /**
     * The constructor registers no observed fields (the 0 passed to super). Changes made inside
     * the lesson object therefore show only after another setLesson or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * One binding pass in three stages: take the dirty bits, compute every displayed value from
     * the lesson into locals, then write all of them to the views. Every local starts at null, 0
     * or false, so a null lesson gives null texts and whatever visibility those defaults imply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under one lock means a setLesson that arrives while this
        // pass runs leaves a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the lesson once into a local, so the whole pass uses one object even if mLesson is
        // replaced meanwhile.
        com.tortatia.android.teacher.model.LessonModel lesson = mLesson;
        com.tortatia.android.teacher.model.PicModel[] lessonPics = null;
        int lessonPicsLength = 0;
        java.lang.String lessonCourseName = null;
        com.tortatia.android.teacher.model.AudioModel lessonAudioComment = null;
        int lessonLessonMethod = 0;
        java.lang.String lessonCustName = null;
        java.lang.String lessonLocalLessonTypeTxt = null;
        java.lang.String lessonLastCompleteLessonDateCount = null;
        int lessonChildAge = 0;
        int lessonIsLessonTimePendingShown = 0;
        int lessonProcNum = 0;
        java.lang.String lessonTeacherNote = null;
        java.lang.String lessonLocalCourseTime = null;
        java.lang.String lessonLessonTimePending = null;
        java.lang.String lessonLocalGender = null;
        java.lang.String lessonHomework = null;
        java.lang.String lessonPosPicUrl = null;
        java.lang.String lessonUserPicUrl = null;
        int lessonLessonLeaveUserStatus = 0;
        java.lang.String lessonLocalLessonMethodTxt = null;
        java.lang.String lessonRequires = null;
        java.lang.String lessonCourseLvlName = null;
        java.lang.String lessonCampusShopName = null;
        java.lang.String lessonCustPhone = null;
        int lessonTeacherLvlMinsCount = 0;
        java.lang.String lessonAddress = null;
        java.lang.String lessonTeacherLvlName = null;
        java.lang.String lessonLocalTagList = null;
        int lessonAudioCommentDuration = 0;
        java.lang.String lessonAudioCommentPicUrl = null;
        java.lang.String lessonAudioCommentAudioUrl = null;
        boolean lessonLessonMethodNotOne = false;
        boolean lessonLessonMethodAboveOne = false;
        boolean lessonChildAgeAboveZero = false;
        boolean lessonIsLessonTimePendingShownIsOne = false;
        boolean lessonLessonLeaveUserStatusIs100 = false;
        boolean lessonRequiresEmpty = false;
        boolean lessonLocalTagListEmpty = false;
        boolean lessonPicsLengthAboveZero = false;
        boolean lessonAudioCommentAudioUrlEmpty = false;
        boolean lessonLessonLeaveTeacherStatusIsZero = false;
        boolean awaitingTeacherLeaveReply = false;
        java.lang.String lastClassTimeText = null;
        java.lang.String stringValueOfLessonChildAge = null;
        java.lang.String lessonTitleText = null;
        java.lang.String orderNamePhoneText = null;
        java.lang.String orderTeacherLevelText = null;
        java.lang.String stringValueOfLessonAudioCommentDuration = null;
        java.lang.String audioDurationText = null;
        int lessonLessonMethodNotOneVisibility = 0;
        int lessonLessonMethodAboveOneVisibility = 0;
        int lessonChildAgeVisibility = 0;
        int lessonTimePendingVisibility = 0;
        int lessonRequiresVisibility = 0;
        int lessonLocalTagListVisibility = 0;
        int lessonPicsVisibility = 0;
        int startAudioCommentVisibility = 0;
        int audioCommentVisibility = 0;
        int leaveReplyButtonsVisibility = 0;
        int leaveStatusVisibility = 0;

        // Bit 0x1 (setLesson) or 0x2 (invalidateAll) triggers the full recomputation. After
        // construction only these two bits are ever put into mDirtyFlags, so any pass with work
        // recomputes everything.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null lesson every getter is skipped, leaving strings null and numbers 0. A
            // null pics array or null audio comment is handled the same way just below.
            if (lesson != null) {
                // read lesson properties
                lessonPics = lesson.getPics();
                lessonCourseName = lesson.getCourseName();
                lessonAudioComment = lesson.getAudioComment();
                lessonLessonMethod = lesson.getLessonMethod();
                lessonCustName = lesson.getCustName();
                lessonLocalLessonTypeTxt = lesson.getLocal_lesson_type_txt();
                lessonLastCompleteLessonDateCount = lesson.getLastCompleteLessonDateCount();
                lessonChildAge = lesson.getChildAge();
                lessonIsLessonTimePendingShown = lesson.getIsLessonTimePendingShown();
                lessonProcNum = lesson.getProcNum();
                lessonTeacherNote = lesson.getTeacherNote();
                lessonLocalCourseTime = lesson.getLocal_course_time();
                lessonLessonTimePending = lesson.getLessonTimePending();
                lessonLocalGender = lesson.getLocal_gender();
                lessonHomework = lesson.getHomework();
                lessonPosPicUrl = lesson.getPos_picUrl();
                lessonUserPicUrl = lesson.getUserPicUrl();
                lessonLessonLeaveUserStatus = lesson.getLessonLeaveUserStatus();
                lessonLocalLessonMethodTxt = lesson.getLocal_lesson_method_txt();
                lessonRequires = lesson.getRequires();
                lessonCourseLvlName = lesson.getCourseLvlName();
                lessonCampusShopName = lesson.getCampusShopName();
                lessonCustPhone = lesson.getCustPhone();
                lessonTeacherLvlMinsCount = lesson.getTeacherLvlMinsCount();
                lessonAddress = lesson.getAddress();
                lessonTeacherLvlName = lesson.getTeacherLvlName();
                lessonLocalTagList = lesson.getLocal_tag_list();
            }

            // read lesson.pics.length
            lessonPicsLength = (lessonPics != null) ? lessonPics.length : 0;
            // Without an audio comment, duration, picture URL and audio URL stay 0, null and null.
            // headPic then gets a null URI and the duration text is built from "0".
            if (lessonAudioComment != null) {
                // read lesson.audioComment properties
                lessonAudioCommentDuration = lessonAudioComment.getDuration();
                lessonAudioCommentPicUrl = lessonAudioComment.getPicUrl();
                lessonAudioCommentAudioUrl = lessonAudioComment.getAudioUrl();
            }
            // Two tests on the same method value drive different views. Method 1 gives false for
            // both, so mboundView15, mboundView16, map and mboundView19 are all visible. Method 2
            // makes both true and hides all four. Method 0 hides only mboundView15 and
            // mboundView16.
            lessonLessonMethodNotOne = (lessonLessonMethod != 1);
            lessonLessonMethodAboveOne = (lessonLessonMethod > 1);
            // Plain string concatenation, so a null date count, as with no lesson, is appended as
            // the four letters null. The view whose getResources is used only supplies the
            // Resources; the choice of view does not change the text.
            lastClassTimeText = mboundView14.getResources().getString(R.string.last_class_time) + lessonLastCompleteLessonDateCount;
            stringValueOfLessonChildAge = String.valueOf(lessonChildAge);
            lessonChildAgeAboveZero = (lessonChildAge > 0);
            // Only exactly 1 shows the pending time; 0 or 2 hide both mboundView10 and
            // mboundView12.
            lessonIsLessonTimePendingShownIsOne = (lessonIsLessonTimePendingShown == 1);
            // The resource is formatted with two arguments, the proc number and an empty string.
            // With no lesson, procNum is 0 and the format still receives 0.
            lessonTitleText = mboundView6.getResources().getString(R.string.lesson_title, lessonProcNum, "");
            // Only the exact value 100 counts as the user having asked for leave. It also decides
            // further down whether the teacher status is read at all.
            lessonLessonLeaveUserStatusIs100 = (lessonLessonLeaveUserStatus == 100);
            // When StringUtils.isEmpty reports the requirements as empty, mboundView31 is hidden,
            // but requires still receives the text below.
            lessonRequiresEmpty = StringUtils.isEmpty(lessonRequires);
            // Name and phone go in as format arguments even when null, as with no lesson.
            orderNamePhoneText = mboundView18.getResources().getString(R.string.order_name_phone, lessonCustName, lessonCustPhone);
            orderTeacherLevelText = mboundView5.getResources().getString(R.string.order_teacher_level, lessonTeacherLvlName, lessonTeacherLvlMinsCount);
            // These blocks record which side of each condition was taken as extra bits in the
            // local dirtyFlags, one pair per condition, such as 0x20000 and 0x10000. The local is
            // discarded when the method returns, and of these bits only 0x80000 is tested later.
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonLessonMethodNotOne) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonLessonMethodAboveOne) {
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonChildAgeAboveZero) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonIsLessonTimePendingShownIsOne) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonLessonLeaveUserStatusIs100) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonRequiresEmpty) {
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // A null tag list leaves the empty flag false, so mboundView26 stays visible with null
            // text; only a non-null empty string hides it.
            if (lessonLocalTagList != null) {
                // read lesson.local_tag_list.empty
                lessonLocalTagListEmpty = lessonLocalTagList.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonLocalTagListEmpty) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Example: a lesson with three pics gives length 3 and shows mboundView30; a null or
            // zero-length array gives 0 and hides it.
            lessonPicsLengthAboveZero = (lessonPicsLength > 0);
            stringValueOfLessonAudioCommentDuration = String.valueOf(lessonAudioCommentDuration);
            lessonAudioCommentAudioUrlEmpty = StringUtils.isEmpty(lessonAudioCommentAudioUrl);
            // Flags become View visibility constants here.
            lessonLessonMethodNotOneVisibility = lessonLessonMethodNotOne ? View.GONE : View.VISIBLE;
            // For the two method tests a true result hides the views. This is the reverse of the
            // age, pending-time and pics tests, where true shows them.
            lessonLessonMethodAboveOneVisibility = lessonLessonMethodAboveOne ? View.GONE : View.VISIBLE;
            // Age must be strictly positive, so 0, the default without a lesson, hides
            // mboundView23 and mboundView24. The age text is still set, here "0".
            lessonChildAgeVisibility = lessonChildAgeAboveZero ? View.VISIBLE : View.GONE;
            lessonTimePendingVisibility = lessonIsLessonTimePendingShownIsOne ? View.VISIBLE : View.GONE;
            lessonRequiresVisibility = lessonRequiresEmpty ? View.GONE : View.VISIBLE;
            lessonLocalTagListVisibility = lessonLocalTagListEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonPicsLengthAboveZero) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Exactly one of the two audio areas is shown. An empty audio URL shows
            // startAudioComment and hides mboundView33; a non-empty URL does the reverse.
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonAudioCommentAudioUrlEmpty) {
                        dirtyFlags |= 0x20L | 0x80L;
                } else {
                        dirtyFlags |= 0x10L | 0x40L;
                }
            }
            lessonPicsVisibility = lessonPicsLengthAboveZero ? View.VISIBLE : View.GONE;
            // The duration becomes a string before formatting, so a duration of 15 reaches the
            // resource as "15".
            audioDurationText = mboundView35.getResources().getString(R.string.audio_duration, stringValueOfLessonAudioCommentDuration);
            startAudioCommentVisibility = lessonAudioCommentAudioUrlEmpty ? View.VISIBLE : View.GONE;
            audioCommentVisibility = lessonAudioCommentAudioUrlEmpty ? View.GONE : View.VISIBLE;
        }
        // the teacher's leave status only matters once the user has asked for leave
        if ((dirtyFlags & 0x80000L) != 0) {
            // Read only when the user status was 100, signalled by the 0x80000 bit set above.
            // Otherwise the getter is not called and the flag below stays false.
            int lessonLessonLeaveTeacherStatus = 0;
            if (lesson != null) {
                lessonLessonLeaveTeacherStatus = lesson.getLessonLeaveTeacherStatus();
            }
            lessonLessonLeaveTeacherStatusIsZero = (lessonLessonLeaveTeacherStatus == 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // True only when the user status is 100 and the teacher status is 0. Example: user 100
            // and teacher 0 give true; user 100 and teacher 2 give false; user 0 gives false
            // without the teacher status being read.
            awaitingTeacherLeaveReply = lessonLessonLeaveUserStatusIs100 ? lessonLessonLeaveTeacherStatusIsZero : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (awaitingTeacherLeaveReply) {
                        dirtyFlags |= 0x8L | 0x200000L;
                } else {
                        dirtyFlags |= 0x4L | 0x100000L;
                }
            }
            // When waiting, mboundView37 is hidden and mboundView38 is shown. Otherwise the two are
            // reversed.
            leaveReplyButtonsVisibility = awaitingTeacherLeaveReply ? View.GONE : View.VISIBLE;
            leaveStatusVisibility = awaitingTeacherLeaveReply ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Every write sits under one guard, so each view is rewritten on every pass whichever
            // value changed. headPic shows the audio comment's picture, while mboundView2 below
            // shows the user's picture.
            DataBindingUtils.setImageUri(this.headPic, lessonAudioCommentPicUrl);
            DataBindingUtils.setImageUri(this.map, lessonPosPicUrl);
            // map and mboundView19 share one visibility, as do mboundView10 with mboundView12 and
            // mboundView15 with mboundView16. Changing a condition above moves each pair together.
            this.map.setVisibility(lessonLessonMethodAboveOneVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, lessonCustName);
            this.mboundView10.setVisibility(lessonTimePendingVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, lessonLessonTimePending);
            this.mboundView12.setVisibility(lessonTimePendingVisibility);
            // Shows the same customer name as mboundView1.
            TextViewBindingAdapter.setText(this.mboundView13, lessonCustName);
            TextViewBindingAdapter.setText(this.mboundView14, lastClassTimeText);
            this.mboundView15.setVisibility(lessonLessonMethodNotOneVisibility);
            this.mboundView16.setVisibility(lessonLessonMethodNotOneVisibility);
            TextViewBindingAdapter.setText(this.mboundView17, lessonCampusShopName);
            TextViewBindingAdapter.setText(this.mboundView18, orderNamePhoneText);
            this.mboundView19.setVisibility(lessonLessonMethodAboveOneVisibility);
            DataBindingUtils.setImageUri(this.mboundView2, lessonUserPicUrl);
            TextViewBindingAdapter.setText(this.mboundView20, lessonAddress);
            TextViewBindingAdapter.setText(this.mboundView22, lessonLocalGender);
            this.mboundView23.setVisibility(lessonChildAgeVisibility);
            this.mboundView24.setVisibility(lessonChildAgeVisibility);
            TextViewBindingAdapter.setText(this.mboundView25, stringValueOfLessonChildAge);
            this.mboundView26.setVisibility(lessonLocalTagListVisibility);
            // Null strings go straight to the text adapter, for example the tag list when the
            // lesson has none.
            TextViewBindingAdapter.setText(this.mboundView27, lessonLocalTagList);
            TextViewBindingAdapter.setText(this.mboundView28, lessonHomework);
            TextViewBindingAdapter.setText(this.mboundView29, lessonTeacherNote);
            TextViewBindingAdapter.setText(this.mboundView3, lessonLocalLessonTypeTxt);
            this.mboundView30.setVisibility(lessonPicsVisibility);
            this.mboundView31.setVisibility(lessonRequiresVisibility);
            this.mboundView33.setVisibility(audioCommentVisibility);
            TextViewBindingAdapter.setText(this.mboundView35, audioDurationText);
            // mboundView37 and mboundView38 always take opposite visibilities from the same flag,
            // so one of them is shown.
            this.mboundView37.setVisibility(leaveReplyButtonsVisibility);
            this.mboundView38.setVisibility(leaveStatusVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, lessonLocalLessonMethodTxt);
            TextViewBindingAdapter.setText(this.mboundView5, orderTeacherLevelText);
            TextViewBindingAdapter.setText(this.mboundView6, lessonTitleText);
            TextViewBindingAdapter.setText(this.mboundView7, lessonCourseName);
            TextViewBindingAdapter.setText(this.mboundView8, lessonCourseLvlName);
            TextViewBindingAdapter.setText(this.mboundView9, lessonLocalCourseTime);
            // requires gets its text even when mboundView31 is hidden, so it is up to date if the
            // requirements later become non-empty.
            TextViewBindingAdapter.setText(this.requires, lessonRequires);
            this.startAudioComment.setVisibility(startAudioCommentVisibility);
        }
    }

    /**
     * Uses the library's default DataBindingComponent; the four-argument form lets a caller supply
     * its own component.
     */
    @NonNull
    public static ActivityLessonDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which inflates the layout under root, attaches it when
     * attachToRoot is true and returns the matching binding.
     */
    @NonNull
    public static ActivityLessonDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLessonDetailBinding>inflate(inflater, com.tortatia.android.teacher.R.layout.activity_lesson_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLessonDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting root directly
     * through bind below.
     */
    @NonNull
    public static ActivityLessonDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tortatia.android.teacher.R.layout.activity_lesson_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLessonDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root whose tag equals the layout marker passes. Any other view, including one with a
     * null tag or from another layout, throws RuntimeException before any view lookup happens.
     */
    @NonNull
    public static ActivityLessonDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_lesson_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLessonDetailBinding(bindingComponent, view);
    }
}
