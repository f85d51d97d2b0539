/*
 * Binds a home-screen layout to one LessonModel and turns its fields into an avatar image, several
 * text views and the visibility of a map container and an address row. setLesson stores the model,
 * sets a dirty bit under the instance lock and requests a rebind. executeBindings then reads each
 * field once, builds the combined course title, the progress text and a visibility value from the
 * lesson method, and writes all the views together. Views that have only ids are exposed as public
 * fields, and the static inflate and bind methods build instances after checking the root's layout
 * tag.
 */
package com.tortatia.android.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class FragmentHomeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.tool_bar, 13);
      sViewsWithIds.put(R.id.region, 14);
      sViewsWithIds.put(R.id.top_wave, 15);
      sViewsWithIds.put(R.id.main_layout, 16);
      sViewsWithIds.put(R.id.head_pic_layout, 17);
      sViewsWithIds.put(R.id.empty_view, 18);
      sViewsWithIds.put(R.id.image, 19);
  }

  // views
  @NonNull
  public final AutoRelativeLayout emptyView;
  @NonNull
  public final CommonBaseImageView headPic;
  @NonNull
  public final SquareRelativeLayout headPicLayout;
  @NonNull
  public final ImageView image;
  @NonNull
  public final AutoRelativeLayout mainLayout;
  @NonNull
  public final FrameLayout map;
  @NonNull
  private final AutoLinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final AutoLinearLayout mboundView10;
  @NonNull
  private final TextView mboundView11;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;
  @NonNull
  private final TextView mboundView8;
  @NonNull
  private final TextView mboundView9;
  @NonNull
  public final TextView region;
  @NonNull
  public final Toolbar toolBar;
  @NonNull
  public final ImageView topWave;
  // variables
  @Nullable
  private LessonModel mLesson;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast below assumes the layout places that view type at that index; a mismatch throws
    // ClassCastException during construction.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
    this.emptyView = (AutoRelativeLayout) bindings[18];
    this.headPic = (CommonBaseImageView) bindings[3];
    this.headPic.setTag(null);
    this.headPicLayout = (SquareRelativeLayout) bindings[17];
    this.image = (ImageView) bindings[19];
    this.mainLayout = (AutoRelativeLayout) bindings[16];
    this.map = (FrameLayout) bindings[12];
    this.map.setTag(null);
    this.mboundView0 = (AutoLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (AutoLinearLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.region = (TextView) bindings[14];
    this.toolBar = (Toolbar) bindings[13];
    this.topWave = (ImageView) bindings[15];
    // setRootTag ties this binding to the root, then invalidateAll queues the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-refresh bit and setLesson uses 0x1; both fall inside the 0x3 mask,
        // so either one makes executeBindings update every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the lesson id is accepted; any other id returns false without changing state.
      if (BR.lesson == variableId) {
          setLesson((LessonModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setLesson(@Nullable LessonModel Lesson) {
    this.mLesson = Lesson;
    synchronized(this) {
        // Because there is only one variable, any change to the lesson rewrites all bound views on
        // the next pass rather than a subset of them.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lesson);
    super.requestRebind();
  }
  @Nullable
  public LessonModel getLesson() {
    return mLesson;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock the setter also takes, so a setLesson
        // that arrives during a bind sets a new bit and schedules another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.tortatia.android.teacher.model.LessonModel lesson = mLesson;

    java.lang.String textLessonCount = null;
    java.lang.String lessonCourseTitleLessonCourseLvlTitle = null;
    int lessonMethodVisibility = 0;
    java.lang.String stringValueOfLessonGetProcNum = null;
    boolean lessonGetLessonMethodGreaterThan1 = false;
    java.lang.String lessonLocal_time = null;
    java.lang.String lessonAddress = null;
    java.lang.String lessonLessonTime = null;
    int lessonMethod = 0;
    int procCount = 0;
    java.lang.String lessonGetCourseLvlTitle = null;
    java.lang.String lessonUserPicUrl = null;
    int procNum = 0;
    java.lang.String lessonLocal_lesson_method_txt = null;
    java.lang.String lessonCustName = null;
    java.lang.String lessonCustPhone = null;
    java.lang.String lessonGetCourseTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {

            // With a null lesson, every local keeps its default: the strings stay null, and
            // procNum, procCount and lessonMethod stay 0.
            if (lesson != null) {
                // read lesson.courseLvlTitle
                lessonGetCourseLvlTitle = lesson.getCourseLvlTitle();
                // read lesson.local_time
                lessonLocal_time = lesson.getLocal_time();
                // read lesson.lessonTime
                lessonLessonTime = lesson.getLessonTime();
                // read lesson.courseTitle
                lessonGetCourseTitle = lesson.getCourseTitle();
                // read lesson.userPicUrl
                lessonUserPicUrl = lesson.getUserPicUrl();
                // read lesson.lessonMethod
                lessonMethod = lesson.getLessonMethod();
                // read lesson.local_lesson_method_txt
                lessonLocal_lesson_method_txt = lesson.getLocal_lesson_method_txt();
                // read lesson.custName
                lessonCustName = lesson.getCustName();
                // read lesson.custPhone
                lessonCustPhone = lesson.getCustPhone();
                // read lesson.procNum
                procNum = lesson.getProcNum();
                // read lesson.address
                lessonAddress = lesson.getAddress();
                // read lesson.procCount
                procCount = lesson.getProcCount();
            }

            // This is plain string concatenation, so the titles "Math" and "1" give "Math1"; with
            // a null lesson both parts are null, and the result is the text "nullnull".
            lessonCourseTitleLessonCourseLvlTitle = lessonGetCourseTitle + lessonGetCourseLvlTitle;
            // Methods 0 and 1 are not greater than 1, so a null lesson, whose method stays 0,
            // leaves the map and the address row visible.
            lessonGetLessonMethodGreaterThan1 = lessonMethod > 1;
            // String.valueOf gives text such as "3" for procNum 3, or "0" when the lesson is null.
            stringValueOfLessonGetProcNum = String.valueOf(procNum);
            // The lesson_count resource is formatted with procNum and procCount as its two
            // arguments, for example 3 and 10. The resources are taken from mboundView8, the view
            // that shows the result.
            textLessonCount = mboundView8.getResources().getString(R.string.lesson_count, procNum, procCount);
        if ((dirtyFlags & 0x3L) != 0) {
            if (lessonGetLessonMethodGreaterThan1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // the map and the address row are hidden when lessonMethod > 1
        lessonMethodVisibility = lessonGetLessonMethodGreaterThan1 ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
            // All twelve writes run under the same mask, so each pass sets every view, including
            // null text and a null image address when the lesson is null.
            DataBindingUtils.setImageUri(this.headPic, lessonUserPicUrl);
            this.map.setVisibility(lessonMethodVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, stringValueOfLessonGetProcNum);
            this.mboundView10.setVisibility(lessonMethodVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, lessonAddress);
            TextViewBindingAdapter.setText(this.mboundView2, lessonLocal_time);
            TextViewBindingAdapter.setText(this.mboundView4, lessonCustName);
            TextViewBindingAdapter.setText(this.mboundView5, lessonCustPhone);
            TextViewBindingAdapter.setText(this.mboundView6, lessonLocal_lesson_method_txt);
            TextViewBindingAdapter.setText(this.mboundView7, lessonCourseTitleLessonCourseLvlTitle);
            TextViewBindingAdapter.setText(this.mboundView8, textLessonCount);
            TextViewBindingAdapter.setText(this.mboundView9, lessonLessonTime);
    }
  }
  @NonNull
  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then goes through bind so the layout tag
    // check still applies.
    return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // A root without the fragment_home tag, or with no tag, throws before a binding is built, so
    // bind accepts only roots that carry that tag.
    if (!"layout/fragment_home_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomeBinding(bindingComponent, view);
  }
}
