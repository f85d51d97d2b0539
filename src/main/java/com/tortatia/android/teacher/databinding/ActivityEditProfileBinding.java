/*
 * Binds an edit-profile layout to two variables, a phone string and a UserModel, and pushes their
 * values into an image view and two text views. Each setter stores its value, sets a dirty bit
 * under the instance lock and requests a rebind. executeBindings later takes and clears those
 * bits, then updates only the views whose source bits are set. The static inflate and bind methods
 * build instances, and bind rejects a root whose tag does not name this layout.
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
import com.tortatia.android.teacher.model.UserModel;
import com.zero.commonLibrary.util.DataBindingUtils;
import com.zero.commonLibrary.view.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class ActivityEditProfileBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.head_pic, 4);
        sViewsWithIds.put(R.id.nick_name, 5);
    }

  // views
  @NonNull
  public final AutoLinearLayout headPic;
  @NonNull
  public final SquareImageView image;
  @NonNull
  private final AutoLinearLayout mboundView0;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  public final AutoLinearLayout nickName;
  @NonNull
  public final TextView text;
  // variables
  @Nullable
  private String mPhone;
  @Nullable
  private UserModel mUser;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityEditProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the root's tree and fills the six slots by index; each cast below relies
    // on the layout placing that view type at that index.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.headPic = (AutoLinearLayout) bindings[4];
    this.image = (SquareImageView) bindings[1];
    this.image.setTag(null);
    this.mboundView0 = (AutoLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.nickName = (AutoLinearLayout) bindings[5];
    this.text = (TextView) bindings[2];
    this.text.setTag(null);
    // setRootTag ties this binding to the root, and invalidateAll then queues the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Phone uses bit 0x1 and user uses 0x2, while 0x4 falls inside both masks used in
        // executeBindings (0x6 and 0x5), so a full refresh rewrites every bound view.
        mDirtyFlags = 0x4L;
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
      // Any id other than phone or user returns false and leaves the binding unchanged.
      if (BR.phone == variableId) {
          setPhone((String) variable);
      } else if (BR.user == variableId) {
          setUser((UserModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setPhone(@Nullable String Phone) {
    this.mPhone = Phone;
    synchronized(this) {
        // With only this bit set, the next executeBindings refreshes the phone text and leaves the
        // image and nickname untouched.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.phone);
    super.requestRebind();
  }
  @Nullable
  public String getPhone() {
    return mPhone;
  }
  public void setUser(@Nullable UserModel User) {
    this.mUser = User;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }
  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the same lock the setters take, so a setter that
        // runs during a bind sets a fresh bit and causes another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String phone = mPhone;
    com.tortatia.android.teacher.model.UserModel user = mUser;

    java.lang.String textNickNameMHeadPicUrl = null;
    java.lang.String textNickNameMNickName = null;
    java.lang.String textPhone = null;

    // Example: after setUser alone, dirtyFlags is 0x2. Since 0x2&0x6 is nonzero, the user fields
    // are read; since 0x2&0x5 is zero, the phone text is skipped. A null user leaves both strings
    // null, and those nulls are still passed to the views.
    if (((dirtyFlags & 0x6L) != 0) && (user != null)) {
        textNickNameMHeadPicUrl = user.getHeadPicUrl();
        textNickNameMNickName = user.getNickName();
    }
    if ((dirtyFlags & 0x5L) != 0) {
        textPhone = phone;
    }
    if ((dirtyFlags & 0x6L) != 0) {
            DataBindingUtils.setImageUri(this.image, textNickNameMHeadPicUrl);
            TextViewBindingAdapter.setText(this.text, textNickNameMNickName);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, textPhone);
    }
  }
  @NonNull
  public static ActivityEditProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEditProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityEditProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEditProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_edit_profile, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // The root must carry the tag for this layout; any other tag, or a missing one, throws before
    // a binding is built.
    if (!"layout/activity_edit_profile_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityEditProfileBinding(bindingComponent, view);
  }
}
