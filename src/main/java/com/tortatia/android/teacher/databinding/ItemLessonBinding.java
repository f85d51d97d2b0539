/*
 * Binds one lesson list item. A LessonModel fills the customer, course, time, place and progress
 * texts and the avatar, and a nullable processing Boolean switches text colors and background
 * tints between two palettes. Each setter stores its value, sets a dirty bit (1 for processing, 2
 * for lesson; invalidateAll sets 4) and requests a rebind. Later, executeBindings takes and clears
 * the bits under the object lock and refreshes only the views tied to them. The static inflate and
 * bind factories build the binding from the item_lesson layout, and the constructor maps the
 * fifteen views and schedules the first full bind.
 */
package com.tortatia.android.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.LessonModel;
import com.zero.commonLibrary.util.DataBindingUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.view.SquareRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ItemLessonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final SquareRelativeLayout mboundView10;
    @NonNull
    private final AutoRelativeLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final ImageView mboundView13;
    @NonNull
    private final CommonBaseImageView mboundView14;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final AutoLinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * A null value here is treated as false in executeBindings, through safeUnbox.
     */
    @Nullable
    private Boolean mProcessing;
    @Nullable
    private LessonModel mLesson;
    /**
     * Bit set of pending work: 1 means processing changed, 2 means lesson changed, and 4 means
     * everything must be refreshed. The starting -1 has every bit set until the constructor's
     * invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemLessonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns the 15 bound views by index. With no included
        // layouts and no id map, slots 0 to 14 are exactly the views cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (SquareRelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (AutoRelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (CommonBaseImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AutoLinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the item is filled before any setter runs. If no
        // lesson is set by then, the texts are bound from null values and the counts from zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone is enough because both the processing mask 5
            // and the lesson mask 6 include it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit from a setter or invalidateAll has not yet been consumed by
            // executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.processing and BR.lesson returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.processing == variableId) {
            setProcessing((Boolean) variable);
        } else if (BR.lesson != variableId) {
            return false;
        } else {
            setLesson((LessonModel) variable);
        }
        return true;
    }

    public void setProcessing(@Nullable Boolean Processing) {
        this.mProcessing = Processing;
        synchronized (this) {
            // Sets only the processing bit, so the next pass redoes colors and tints but skips the
            // texts, since 1 & 6 is 0.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.processing);
        // No view changes here. requestRebind defers the work to executeBindings.
        super.requestRebind();
    }

    @Nullable
    public Boolean getProcessing() {
        return this.mProcessing;
    }

    public void setLesson(@Nullable LessonModel Lesson) {
        this.mLesson = Lesson;
        synchronized (this) {
            // Bit 2 passes mask 6 but not mask 5, so a new lesson refreshes texts, avatar and
            // visibilities without recomputing colors.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.lesson);
        super.requestRebind();
    }

    @Nullable
    public LessonModel getLesson() {
        return this.mLesson;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean processing = this.mProcessing;
        LessonModel lesson = this.mLesson;
        int mboundView10TintColor = 0;
        int mboundView11TintColor = 0;
        int mboundView12Color = 0;
        int mboundView3Color = 0;
        int mboundView4Color = 0;
        // Mask 5 is processing (1) or a full refresh (4). For example, flags 4 give 4 & 5 = 4, so
        // colors run, while flags 2 give 0, so they are skipped.
        if ((dirtyFlags & 5) != 0) {
            // A null processing value unboxes to false, which picks the palette of black,
            // gray_text, enable and nav_bar_color.
            boolean processingBoolean = ViewDataBinding.safeUnbox(processing);
            if ((dirtyFlags & 5) != 0) {
                if (!processingBoolean) {
                    dirtyFlags |= 32 | 512 | 2048 | 8192 | 131072;
                } else {
                    dirtyFlags |= 64 | 1024 | 4096 | 16384 | 262144;
                }
            }
            mboundView12Color = processingBoolean ? getColorFromResource(this.mboundView12, R.color.white) : getColorFromResource(this.mboundView12, R.color.black);
            mboundView3Color = processingBoolean ? getColorFromResource(this.mboundView3, R.color.blue) : getColorFromResource(this.mboundView3, R.color.gray_text);
            mboundView11TintColor = processingBoolean ? getColorFromResource(this.mboundView11, R.color.blue) : getColorFromResource(this.mboundView11, R.color.enable);
            mboundView4Color = processingBoolean ? getColorFromResource(this.mboundView4, R.color.blue) : getColorFromResource(this.mboundView4, R.color.gray_text);
            mboundView10TintColor = processingBoolean ? getColorFromResource(this.mboundView10, R.color.blue_more_less) : getColorFromResource(this.mboundView10, R.color.nav_bar_color);
        }
        String lessonTimeTxt = null;
        String lessonUserPicUrl = null;
        String methodTxt = null;
        String custName = null;
        String custPhone = null;
        String lessonPlaceTxt = null;
        String courseTitleTxt = null;
        String procNumTxt = null;
        String lessonTitleTxt = null;
        String lessonCountTxt = null;
        boolean isLeave = false;
        int statusLayoutVisibility = 0;
        // Mask 6 is lesson (2) or a full refresh (4). With a null lesson the getters are skipped
        // and the defaults stay: null strings, and zero for the counts and statuses.
        if ((dirtyFlags & 6) != 0) {
            String courseLvlTitle = null;
            String courseTitle = null;
            int leaveUserStatus = 0;
            int lessonMethod = 0;
            int procNum = 0;
            int procCount = 0;
            if (lesson != null) {
                courseLvlTitle = lesson.getCourseLvlTitle();
                lessonTimeTxt = lesson.getLessonTime();
                courseTitle = lesson.getCourseTitle();
                lessonUserPicUrl = lesson.getUserPicUrl();
                leaveUserStatus = lesson.getLessonLeaveUserStatus();
                lessonMethod = lesson.getLessonMethod();
                methodTxt = lesson.getLocal_lesson_method_txt();
                custName = lesson.getCustName();
                custPhone = lesson.getCustPhone();
                procNum = lesson.getProcNum();
                lessonPlaceTxt = lesson.getAddress();
                procCount = lesson.getProcCount();
            }
            // Plain concatenation with no separator, so a null part appears as the text null.
            courseTitleTxt = courseTitle + courseLvlTitle;
            isLeave = leaveUserStatus == 100;
            // A lessonMethod above 1 hides mboundView8. For example, method 2 gives GONE, while
            // method 1 or 0 keeps it shown.
            boolean isMultiMethod = lessonMethod > 1;
            procNumTxt = String.valueOf(procNum);
            // Both strings are formatted from resources with procNum, and lesson_count also takes
            // procCount. With no lesson, both are formatted with 0.
            lessonTitleTxt = this.mboundView4.getResources().getString(R.string.lesson_title, procNum);
            lessonCountTxt = this.mboundView6.getResources().getString(R.string.lesson_count, procNum, procCount);
            if ((dirtyFlags & 6) != 0) {
                // Bit 16 records that the student is on leave. The next block reads the teacher
                // status only when that bit is set.
                if (isLeave) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isMultiMethod) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            statusLayoutVisibility = isMultiMethod ? View.GONE : View.VISIBLE;
        }
        boolean leaveTeacherShow = false;
        if ((dirtyFlags & 16) != 0) {
            int leaveTeacherStatus = 0;
            if (lesson != null) {
                leaveTeacherStatus = lesson.getLessonLeaveTeacherStatus();
            }
            leaveTeacherShow = leaveTeacherStatus == 100;
        }
        int leaveIconVisibility = 0;
        if ((dirtyFlags & 6) != 0) {
            // the leave icon shows only when both the student and the teacher statuses are 100
            boolean showLeaveIcon = isLeave && leaveTeacherShow;
            if ((dirtyFlags & 6) != 0) {
                if (showLeaveIcon) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // For example, student 100 with teacher 100 gives VISIBLE, while student 100 with
            // teacher 0 gives GONE.
            leaveIconVisibility = showLeaveIcon ? View.VISIBLE : View.GONE;
        }
        // Texts are set even when their value is null, and the avatar URL goes to
        // DataBindingUtils.setImageUri as read from the lesson.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, custName);
            TextViewBindingAdapter.setText(this.mboundView12, procNumTxt);
            this.mboundView13.setVisibility(leaveIconVisibility);
            DataBindingUtils.setImageUri(this.mboundView14, lessonUserPicUrl);
            TextViewBindingAdapter.setText(this.mboundView2, custPhone);
            TextViewBindingAdapter.setText(this.mboundView3, methodTxt);
            TextViewBindingAdapter.setText(this.mboundView4, lessonTitleTxt);
            TextViewBindingAdapter.setText(this.mboundView5, courseTitleTxt);
            TextViewBindingAdapter.setText(this.mboundView6, lessonCountTxt);
            TextViewBindingAdapter.setText(this.mboundView7, lessonTimeTxt);
            this.mboundView8.setVisibility(statusLayoutVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, lessonPlaceTxt);
        }
        if ((dirtyFlags & 5) != 0) {
            // Background tint lists need API 21. On older devices the two layouts keep their
            // default backgrounds, while the three text colors below still change.
            if (getBuildSdkInt() >= 21) {
                this.mboundView10.setBackgroundTintList(Converters.convertColorToColorStateList(mboundView10TintColor));
                this.mboundView11.setBackgroundTintList(Converters.convertColorToColorStateList(mboundView11TintColor));
            }
            this.mboundView12.setTextColor(mboundView12Color);
            this.mboundView3.setTextColor(mboundView3Color);
            this.mboundView4.setTextColor(mboundView4Color);
        }
    }

    @NonNull
    public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The same holds for the other one-component overloads
        // below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_lesson, attaches it to root when attachToRoot is true, and
        // returns this binding type for it.
        return DataBindingUtil.inflate(inflater, R.layout.item_lesson, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then binds the
        // resulting view.
        return bind(inflater.inflate(R.layout.item_lesson, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLessonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLessonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other view, including a
        // root from another layout, throws a RuntimeException that names its tag.
        if ("layout/item_lesson_0".equals(view.getTag())) {
            return new ItemLessonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is never a field change to react
        // to.
        return false;
    }
}
