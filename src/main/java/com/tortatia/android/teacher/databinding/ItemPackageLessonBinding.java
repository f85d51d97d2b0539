/*
 * Binds one lesson row inside a package: a LessonModel supplies a formatted title, teacher name,
 * lesson time, the raw proc number and a picture URL, and a Processing flag chooses the title
 * colour. Each setter ORs its own bit into mDirtyFlags (0x1 Processing, 0x2 lesson, 0x4 full
 * invalidation) and requests a rebind. executeBindings then swaps the bits out under the lock and
 * uses mask 0x5 for the colour and 0x6 for the lesson texts and image. Instances come from the
 * static inflate and bind factories, which end in the constructor.
 */
package com.tortatia.android.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.LessonModel;
import com.zero.commonLibrary.util.DataBindingUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ItemPackageLessonBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so mapBindings fills all six slots from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final CommonBaseImageView mboundView5;
    @Nullable
    private Boolean mProcessing;
    @Nullable
    private LessonModel mLesson;
    /**
     * Pending-change bits, accessed only inside synchronized(this); the constructor's
     * invalidateAll overwrites the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemPackageLessonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5; the casts below must match the view types at those indices in
        // item_package_lesson.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CommonBaseImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes colour, texts and image even if no
        // variable is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both the 0x5 and 0x6 masks, so assigning it alone forces both halves
            // of executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR id to the typed setter; a mismatched value type throws ClassCastException,
     * and an unknown id returns false with no state changed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.processing == variableId) {
            setProcessing((Boolean) variable);
        } else if (BR.lesson == variableId) {
            setLesson((LessonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProcessing(@Nullable Boolean Processing) {
        this.mProcessing = Processing;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass recolours the title without rereading the
            // lesson.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.processing);
        super.requestRebind();
    }

    @Nullable
    public Boolean getProcessing() {
        return mProcessing;
    }

    public void setLesson(@Nullable LessonModel Lesson) {
        this.mLesson = Lesson;
        synchronized (this) {
            // Bit 0x2 makes the next pass reread every lesson field and rewrite all four texts and
            // the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lesson);
        super.requestRebind();
    }

    @Nullable
    public LessonModel getLesson() {
        return mLesson;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear together: a setter that runs during the pass sets its bit in the
        // zeroed field and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String lessonCourseLvlTitle = null;
        String androidStringLessonTimeLessonLessonTime = null;
        String lessonCustName = null;
        int processingMboundView1AndroidColorNormalTextMboundView1AndroidColorGraylessText = 0;
        String androidStringLessonTeacherNameLessonCustName = null;
        boolean processing = false;
        int lessonProcNum = 0;
        LessonModel lesson = mLesson;
        Boolean processingBoxed = mProcessing;
        String lessonLessonTime = null;
        String lessonUserPicUrl = null;
        String androidStringLessonTitleLessonProcNumLessonCourseLvlTitle = null;
        String javaLangStringValueOfLessonProcNum = null;

        // A null Processing unboxes to false, which picks grayless_text for the title colour.
        if ((dirtyFlags & 0x5L) != 0) {
            // read Processing
            processing = ViewDataBinding.safeUnbox(processingBoxed);
            // These bits are set only on this local copy, after mDirtyFlags was cleared; only the
            // unboxed flag decides the colour.
            if ((dirtyFlags & 0x5L) != 0) {
                if (processing) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read Processing ? @color/normal_text : @color/grayless_text
            processingMboundView1AndroidColorNormalTextMboundView1AndroidColorGraylessText = ((processing) ? (getColorFromResource(mboundView1, R.color.normal_text)) : (getColorFromResource(mboundView1, R.color.grayless_text)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null lesson every string stays null and procNum stays 0, so the count label
            // reads "0" and the title is formatted with 0.
            if (lesson != null) {
                // read lesson.courseLvlTitle
                lessonCourseLvlTitle = lesson.getCourseLvlTitle();
                // read lesson.lessonTime
                lessonLessonTime = lesson.getLessonTime();
                // read lesson.userPicUrl
                lessonUserPicUrl = lesson.getUserPicUrl();
                // read lesson.custName
                lessonCustName = lesson.getCustName();
                // read lesson.procNum
                lessonProcNum = lesson.getProcNum();
            }

            // read @string/lesson_time
            androidStringLessonTimeLessonLessonTime = mboundView3.getResources().getString(R.string.lesson_time, lessonLessonTime);
            // read @string/lesson_teacher_name
            androidStringLessonTeacherNameLessonCustName = mboundView2.getResources().getString(R.string.lesson_teacher_name, lessonCustName);
            // read @string/lesson_title
            androidStringLessonTitleLessonProcNumLessonCourseLvlTitle = mboundView1.getResources().getString(R.string.lesson_title, lessonProcNum, lessonCourseLvlTitle);
            // read String.valueOf(lesson.procNum)
            javaLangStringValueOfLessonProcNum = String.valueOf(lessonProcNum);
        }
        // Colour and text are written in separate blocks, so a Processing-only pass recolours
        // mboundView1 without rewriting its text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setTextColor(processingMboundView1AndroidColorNormalTextMboundView1AndroidColorGraylessText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, androidStringLessonTitleLessonProcNumLessonCourseLvlTitle);
            TextViewBindingAdapter.setText(this.mboundView2, androidStringLessonTeacherNameLessonCustName);
            TextViewBindingAdapter.setText(this.mboundView3, androidStringLessonTimeLessonLessonTime);
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringValueOfLessonProcNum);
            // The picture is passed as a URL string to the shared helper, whether or not the
            // lesson is null.
            DataBindingUtils.setImageUri(this.mboundView5, lessonUserPicUrl);
        }
    }

    @NonNull
    public static ItemPackageLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_package_lesson and creates this binding from the root's
        // layout tag.
        return DataBindingUtil.<ItemPackageLessonBinding>inflate(inflater, R.layout.item_package_lesson, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPackageLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_package_lesson, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPackageLessonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageLessonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_package_lesson is accepted; any other tag, or none, throws
        // before the constructor can miscast the views.
        if (!"layout/item_package_lesson_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPackageLessonBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: no observable fields were registered (local field count 0 in the
        // constructor), so no field change dirties this binding.
        return false;
    }
}
