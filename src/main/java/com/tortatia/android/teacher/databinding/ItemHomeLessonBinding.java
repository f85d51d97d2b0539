/*
 * Binds a LessonModel to a lesson list item. It keeps references to the item's views. On each
 * rebind it copies the lesson's fields into text views, loads the user picture, and shows or hides
 * the map and the mboundView10 row depending on lessonMethod. Calling setLesson, directly or
 * through setVariable, sets dirty bit 0x1, and invalidateAll sets bit 0x2; either one schedules a
 * rebind. executeBindings takes a snapshot of the bits under the object lock, clears them, and
 * rewrites every bound view whenever either bit was set. The static inflate and bind factories
 * create instances, and bind refuses a view whose root tag does not match this layout.
 */
package com.tortatia.android.teacher.databinding;

import android.view.View;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.LessonModel;

public class ItemHomeLessonBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get slots 13 and 14. These come after the
     * bound views in slots 0 to 12, so mapBindings fills all 15 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_layout, 13);
        sViewsWithIds.put(R.id.head_pic_layout, 14);
    }
    // views
    @android.support.annotation.NonNull
    public final com.zero.commonLibrary.view.CommonBaseImageView headPic;
    @android.support.annotation.NonNull
    public final com.zero.commonLibrary.view.SquareRelativeLayout headPicLayout;
    @android.support.annotation.NonNull
    public final com.zhy.autolayout.AutoRelativeLayout mainLayout;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout map;
    @android.support.annotation.NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView7;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView9;
    @android.support.annotation.NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView10;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView11;
    // variables
    @android.support.annotation.Nullable
    private LessonModel mLesson;
    
    /**
     * Starting with every bit set makes hasPendingBindings true until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeLessonBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree under root and returns the views by slot: the tagged
        // bound views go to their own index, and the ids listed in sViewsWithIds go to 13 and 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.headPic = (com.zero.commonLibrary.view.CommonBaseImageView) bindings[3];
        // Clearing the tag removes the marker mapBindings used to find this view, which leaves the
        // view's tag free for other code.
        this.headPic.setTag(null);
        this.headPicLayout = (com.zero.commonLibrary.view.SquareRelativeLayout) bindings[14];
        this.mainLayout = (com.zhy.autolayout.AutoRelativeLayout) bindings[13];
        this.map = (android.widget.FrameLayout) bindings[12];
        this.map.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.zhy.autolayout.AutoLinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Storing this binding on the root lets DataBindingUtil.getBinding find it later from the
        // view alone.
        setRootTag(root);
        // Without this call the views would keep their layout defaults until the first setLesson.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so it replaces any pending bits. 0x2 alone passes the
            // 0x3 mask in executeBindings, so every view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a set or invalidate until the next executeBindings clears the field.
            // The local bits 0x4 and 0x8 are set only on executeBindings' copy, so they never keep
            // this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // BR.lesson must stay equal to the id passed to notifyPropertyChanged in setLesson. Any
        // other id returns false, which tells the caller this layout has no such variable.
        if (BR.lesson == variableId) {
            setLesson((LessonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The method does not check for equality, so passing the same lesson again still sets 0x1 and
     * rebinds. The flag is set under the same lock that executeBindings uses to read and clear it.
     */
    public void setLesson(@android.support.annotation.Nullable LessonModel Lesson) {
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.lesson are told at once, while requestRebind only schedules the view
        // update.
        notifyPropertyChanged(BR.lesson);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public LessonModel getLesson() {
        return mLesson;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setLesson that arrives during this
        // pass sets a fresh bit for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseTitleWithLevel = null;
        java.lang.String userPicUrl = null;
        java.lang.String lessonTime = null;
        com.tortatia.android.teacher.model.LessonModel lesson = mLesson;
        java.lang.String lessonCount = null;
        java.lang.String address = null;
        java.lang.String custName = null;
        java.lang.String custPhone = null;
        java.lang.String courseTitle = null;
        java.lang.String courseLvlTitle = null;
        java.lang.String local_lesson_method_txt = null;
        int lessonMethod = 0;
        java.lang.String local_time = null;
        boolean lesson_methodInt1 = false;
        int mapVisibility = 0;
        java.lang.String intProcNumJavaLangString = null;
        int procCount = 0;
        int procNum = 0;

        // 0x3 covers both triggers: 0x1 when a lesson was set and 0x2 when everything was
        // invalidated. Both lead to the same full recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                // When lesson is null, the strings stay null and the ints stay 0. The later
                // derivations then still run: courseTitleWithLevel becomes "nullnull" by Java
                // string concatenation, the procNum text becomes "0", lesson_count is formatted
                // with 0 and 0, and mapVisibility is VISIBLE because 0 is not above 1.
                if (lesson != null) {
                    // read lesson.courseLvlTitle
                    courseLvlTitle = lesson.getCourseLvlTitle();
                    // read lesson.local_time
                    local_time = lesson.getLocal_time();
                    // read lesson.lessonTime
                    lessonTime = lesson.getLessonTime();
                    // read lesson.courseTitle
                    courseTitle = lesson.getCourseTitle();
                    // read lesson.userPicUrl
                    userPicUrl = lesson.getUserPicUrl();
                    // read lesson.lessonMethod
                    lessonMethod = lesson.getLessonMethod();
                    // read lesson.local_lesson_method_txt
                    local_lesson_method_txt = lesson.getLocal_lesson_method_txt();
                    // read lesson.custName
                    custName = lesson.getCustName();
                    // read lesson.custPhone
                    custPhone = lesson.getCustPhone();
                    // read lesson.procNum
                    procNum = lesson.getProcNum();
                    // read lesson.address
                    address = lesson.getAddress();
                    // read lesson.procCount
                    procCount = lesson.getProcCount();
                }


                    // read lesson.courseTitle + lesson.courseLvlTitle
                    courseTitleWithLevel = (courseTitle) + (courseLvlTitle);
                    // read lesson.lessonMethod > 1
                    lesson_methodInt1 = (lessonMethod) > (1);
                    // read String.valueOf(lesson.procNum)
                    intProcNumJavaLangString = java.lang.String.valueOf(procNum);
                    // read mboundView8.getResources().getString(R.string.lesson_count, lesson.procNum, lesson.procCount)
                    lessonCount = mboundView8.getResources().getString(R.string.lesson_count, procNum, procCount);
                if((dirtyFlags & 0x3L) != 0) {
                    if(lesson_methodInt1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read lesson.lessonMethod > 1 ? View.GONE : View.VISIBLE
                    mapVisibility = (lesson_methodInt1) ? (View.GONE) : (View.VISIBLE);
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // The shared image helper is given the picture URL and the target view. The URL is
                // passed even when it is null.
                com.zero.commonLibrary.util.DataBindingUtils.setImageUri(this.headPic, userPicUrl);
                // A lessonMethod above 1 hides both the map and the mboundView10 row: 2 hides
                // them, while 0 or 1 shows them.
                this.map.setVisibility(mapVisibility);
                // procNum is shown as its decimal text, for example 3 becomes "3".
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, intProcNumJavaLangString);
                this.mboundView10.setVisibility(mapVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, address);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, local_time);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, custName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, custPhone);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, local_lesson_method_txt);
                // The two titles are joined with no separator, so "A" and "B" give "AB". A title
                // that is null alone shows as the text "null".
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, courseTitleWithLevel);
                // The format comes from R.string.lesson_count and is read through this text view's
                // resources. procNum fills its first argument and procCount its second.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, lessonCount);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, lessonTime);
        }
    }
    @android.support.annotation.NonNull
    public static ItemHomeLessonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemHomeLessonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding tied to the new view tree.
        return android.databinding.DataBindingUtil.<ItemHomeLessonBinding>inflate(inflater, com.tortatia.android.teacher.R.layout.item_home_lesson, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemHomeLessonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemHomeLessonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root's layout_ attributes get no parent to
        // apply to until the caller adds the view somewhere.
        return bind(inflater.inflate(com.tortatia.android.teacher.R.layout.item_home_lesson, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemHomeLessonBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemHomeLessonBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The check fails for a null tag and for a view inflated from another layout, and the
        // exception message shows the tag that was actually found.
        if (!"layout/item_home_lesson_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeLessonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): lesson
        flag 1 (0x2L): null
        flag 2 (0x4L): lesson.lessonMethod > 1 ? View.GONE : View.VISIBLE == false
        flag 3 (0x8L): lesson.lessonMethod > 1 ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
