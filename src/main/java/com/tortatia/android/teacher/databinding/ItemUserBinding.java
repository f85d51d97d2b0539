/*
 * Connects an item_user view tree to a UserModel and a Processing flag. Each setter stores its
 * value, ORs its dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the lock and refreshes only the views those bits touch. bind and every inflate overload
 * end in the constructor, which maps the four tagged views and forces a full first pass.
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

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.UserModel;
import com.zero.commonLibrary.util.DataBindingUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds one student row: head picture, nickname and mobile. Processing switches only the name
 * color. Dirty bits are 0x1 for Processing, 0x2 for the user and 0x4 for a full refresh.
 */
public class ItemUserBinding extends ViewDataBinding {

    /**
     * Neither included layouts nor id-only views exist here, so mapBindings finds every bound view
     * by its tag.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final CommonBaseImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Boolean mProcessing;
    @Nullable
    private UserModel mUser;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the number of bound views; slot n holds the view kept as mboundViewN.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CommonBaseImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views, even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone matches both masks in executeBindings (0x4&0x5
            // and 0x4&0x6 are nonzero), so one bit refreshes color, picture and texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 11 routes to Processing and 13 to the user; any other id returns false, reporting that
        // this layout has no such variable.
        if (11 == variableId) {
            setProcessing((Boolean) variable);
        } else if (13 == variableId) {
            setUser((UserModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setProcessing(@Nullable Boolean Processing) {
        this.mProcessing = Processing;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Boolean getProcessing() {
        return mProcessing;
    }

    public void setUser(@Nullable UserModel User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public UserModel getUser() {
        return mUser;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a setter that runs during the
            // pass sets fresh bits and gets its own rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserModel user = mUser;
        String userHeadPicUrl = null;
        String userNickName = null;
        String userMobile = null;
        // A null Processing unboxes to false and gives grayless_text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setTextColor(ViewDataBinding.safeUnbox(mProcessing)
                    ? getColorFromResource(mboundView2, R.color.normal_text)
                    : getColorFromResource(mboundView2, R.color.grayless_text));
        }
        // Reached only on a user change (0x2) or a full pass. For example, setProcessing alone
        // gives 0x1, which 0x6 misses, so the picture and texts are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null user passes null for all three values, replacing whatever the views showed
            // before.
            if (user != null) {
                userHeadPicUrl = user.getHeadPicUrl();
                userNickName = user.getNickName();
                userMobile = user.getMobile();
            }
            DataBindingUtils.setImageUri(this.mboundView1, userHeadPicUrl);
            TextViewBindingAdapter.setText(this.mboundView2, userNickName);
            TextViewBindingAdapter.setText(this.mboundView3, userMobile);
        }
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUserBinding>inflate(inflater, R.layout.item_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_user, null, false), bindingComponent);
    }

    @NonNull
    public static ItemUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_user layout tag; otherwise a RuntimeException names the tag
        // that was found.
        if (!"layout/item_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed field by field, so no field change ever triggers a rebind.
        return false;
    }
}
