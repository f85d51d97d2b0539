/*
 * Binds a user model and a staff info model to the views of the fragment_me layout. Each setter
 * stores its model, sets its bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * a snapshot of the flags, clears them, and refreshes only the view group whose mask matches. Bit
 * 0x1 marks the user and 0x2 the info. Bit 0x4, set by invalidateAll, falls in both masks, so both
 * groups refresh. Instances are built through the static inflate and bind methods, and the views
 * found by slot are kept as fields for the fragment to use.
 */
package com.tortatia.android.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.StaffInfoModel;
import com.tortatia.android.teacher.model.UserModel;
import com.zero.commonLibrary.util.DataBindingUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.view.SquareImageView;
import com.zero.commonLibrary.view.SquareRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FragmentMeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have no binding expression to their slots, 13 to 20, in
     * the array built by mapBindings; the static block at the end fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private StaffInfoModel mInfo;
    @Nullable
    private UserModel mUser;
    /**
     * Bit set of pending work. After construction every read and write of it is inside
     * synchronized(this); executeBindings works on a local copy taken under the lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView checkIn;
    @NonNull
    public final AutoLinearLayout feedback;
    @NonNull
    public final CommonBaseImageView headPic;
    @NonNull
    public final SquareRelativeLayout headPicLayout;
    @NonNull
    public final AutoLinearLayout lesson;
    @NonNull
    public final AutoLinearLayout message;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final AutoLinearLayout sale;
    @NonNull
    public final AutoLinearLayout settings;
    @NonNull
    public final SquareImageView shareCode;
    @NonNull
    public final AutoLinearLayout signIn;
    @NonNull
    public final AutoLinearLayout student;
    @NonNull
    public final AutoLinearLayout video;
    /**
     * Bound views that are not listed in sViewsWithIds; they stay private because only
     * executeBindings writes to them.
     */
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    
    /**
     * The field is written before the bit is set, so the rebind the bit schedules reads the new
     * user. BR.user must stay equal to the one checked in setVariable.
     */
    public void setUser(@Nullable final UserModel user) {
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    
    @Nullable
    public UserModel getUser() {
        return this.mUser;
    }
    
    /**
     * Same pattern as setUser, with bit 0x2 and BR.info.
     */
    public void setInfo(@Nullable final StaffInfoModel info) {
        this.mInfo = info;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    
    @Nullable
    public StaffInfoModel getInfo() {
        return this.mInfo;
    }
    
    public FragmentMeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits are set, so hasPendingBindings is true from the start; invalidateAll just below
        // replaces this with 0x4.
        this.mDirtyFlags = -1L;
        // Walks the root view tree and returns 21 slots, 0 to 20. Slots 13 to 20 are located by
        // the ids in sViewsWithIds, and the rest are located by binding tags on the views.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.checkIn = (TextView) bindings[20];
        this.feedback = (AutoLinearLayout) bindings[10];
        // The binding marker tag is removed once the slot is taken. Views found by id, such as
        // checkIn or lesson, keep their tags.
        this.feedback.setTag(null);
        this.headPic = (CommonBaseImageView) bindings[1];
        this.headPic.setTag(null);
        this.headPicLayout = (SquareRelativeLayout) bindings[13];
        this.lesson = (AutoLinearLayout) bindings[14];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.message = (AutoLinearLayout) bindings[18];
        this.ratingBar = (RatingBar) bindings[5];
        this.ratingBar.setTag(null);
        this.sale = (AutoLinearLayout) bindings[16];
        this.settings = (AutoLinearLayout) bindings[19];
        this.shareCode = (SquareImageView) bindings[6];
        this.shareCode.setTag(null);
        this.signIn = (AutoLinearLayout) bindings[17];
        this.student = (AutoLinearLayout) bindings[15];
        this.video = (AutoLinearLayout) bindings[11];
        this.video.setTag(null);
        this.setRootTag(root);
        // Schedules the first full binding pass.
        this.invalidateAll();
    }
    
    /**
     * Sets only bit 0x4, which lies inside both masks 0x5 and 0x6, so the next executeBindings
     * refreshes both the user views and the info views. Any bits still pending from setters are
     * overwritten, but both groups are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Routes a variable id to its typed setter and returns false for any other id. A value of the
     * wrong type fails the cast with ClassCastException, while null is passed on to the setter.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.user == variableId) {
            this.setUser((UserModel)variable);
        }
        else if (BR.info == variableId) {
            this.setInfo((StaffInfoModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Flags are taken and cleared in one locked step, so a setter that runs while views are being
     * written sets a new bit and gets another pass. Example: after setUser alone the flags are
     * 0x1. 0x1 & 0x5 is nonzero, so the user views refresh, while 0x1 & 0x6 is zero, so the info
     * views keep their text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The models are read after the lock. A null model leaves every value derived from it at
        // the default declared below.
        final UserModel user = this.mUser;
        final StaffInfoModel info = this.mInfo;
        String userHeadPicUrl = null;
        String userNickName = null;
        String userShareCodePicUrl = null;
        int userUserTypeViewVISIBLEViewGONE = 0;
        String userMobile = null;
        String scoreText = null;
        String totalMsgsText = null;
        String salesCountText = null;
        String lessonCountText = null;
        String newStudentCountText = null;
        float starLvlScore = 0.0f;
        if ((dirtyFlags & 0x5L) != 0x0L) {
            int userType = 0;
            if (user != null) {
                userHeadPicUrl = user.getHeadPicUrl();
                userType = user.getUserType();
                userNickName = user.getNickName();
                userShareCodePicUrl = user.getShareCodePicUrl();
                userMobile = user.getMobile();
            }
            // A null user leaves userType at 0, so feedback and video are shown when no user is
            // set.
            final boolean isUserTypeZero = userType == 0;
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (isUserTypeZero) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // feedback and video are only shown for user type 0
            userUserTypeViewVISIBLEViewGONE = isUserTypeZero ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            int totalMsgs = 0;
            float score = 0.0f;
            int salesCount = 0;
            int teacherAllLessonCount = 0;
            int newStudentCount = 0;
            // With info null, every count becomes the text "0" and the rating is set to 0.
            if (info != null) {
                totalMsgs = info.getTotalMsgs();
                score = info.getStarLvlScore();
                salesCount = info.getSalesCount();
                teacherAllLessonCount = info.getTeacherAllLessonCount();
                newStudentCount = info.getNewStudentCount();
            }
            totalMsgsText = String.valueOf(totalMsgs);
            // The float score is passed as the format argument of the minute string resource,
            // which is read through the resources of the view that shows it.
            scoreText = this.mboundView4.getResources().getString(R.string.minute, score);
            salesCountText = String.valueOf(salesCount);
            lessonCountText = String.valueOf(teacherAllLessonCount);
            newStudentCountText = String.valueOf(newStudentCount);
            starLvlScore = score;
        }
        // Views are written only after all values are computed, and the same masks decide which
        // group is applied.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.feedback.setVisibility(userUserTypeViewVISIBLEViewGONE);
            DataBindingUtils.setImageUri(this.headPic, userHeadPicUrl);
            TextViewBindingAdapter.setText(this.mboundView2, userNickName);
            TextViewBindingAdapter.setText(this.mboundView3, userMobile);
            DataBindingUtils.setImageUri(this.shareCode, userShareCodePicUrl);
            this.video.setVisibility(userUserTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView12, totalMsgsText);
            TextViewBindingAdapter.setText(this.mboundView4, scoreText);
            TextViewBindingAdapter.setText(this.mboundView7, lessonCountText);
            TextViewBindingAdapter.setText(this.mboundView8, newStudentCountText);
            TextViewBindingAdapter.setText(this.mboundView9, salesCountText);
            RatingBarBindingAdapter.setRating(this.ratingBar, starLvlScore);
        }
    }
    
    /**
     * Uses the default binding component; the four-argument form lets DataBindingUtil inflate
     * fragment_me and create the binding.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentMeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentMeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentMeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the new root through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_me, null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentMeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentMeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry the fragment_me tag. A view from another layout, or one with no tag,
        // throws a RuntimeException whose message includes the tag found.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeBinding(bindingComponent, view);
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    static {
        // There are no included layouts. The id map lists the eight views without a binding
        // expression, which the constructor keeps as public fields.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_pic_layout, 13);
        sViewsWithIds.put(R.id.lesson, 14);
        sViewsWithIds.put(R.id.student, 15);
        sViewsWithIds.put(R.id.sale, 16);
        sViewsWithIds.put(R.id.sign_in, 17);
        sViewsWithIds.put(R.id.message, 18);
        sViewsWithIds.put(R.id.settings, 19);
        sViewsWithIds.put(R.id.check_in, 20);
    }
}
