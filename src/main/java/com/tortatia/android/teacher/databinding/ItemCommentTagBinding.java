/*
 * Binds a single string to a layout whose only view is a root text view. setTag stores the string,
 * raises dirty bit 0x1 and schedules a rebind, and executeBindings then writes the string as the
 * text. invalidateAll raises 0x2 instead, and either bit triggers the write.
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

public class ItemCommentTagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView mboundView0;

    // variables
    private long mDirtyFlags = -1;
    @Nullable
    private String mTag;

    public ItemCommentTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        // This clears the view's own tag after mapping; it is distinct from the binding's setTag,
        // which sets the displayed string.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 test in executeBindings, so the text is rewritten even if setTag
            // was never called, with whatever mTag holds, null included.
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.tag must match the id sent by notifyPropertyChanged in setTag. A non-String value
        // throws ClassCastException.
        if (BR.tag == variableId) {
            setTag((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Named like View.setTag, but it only holds the text to display; the root view's tag is not
     * changed here.
     */
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }

    @Nullable
    public String getTag() {
        return mTag;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock keeps a setTag call made while
            // binding runs from being lost.
            mDirtyFlags = 0;
        }
        String tag = mTag;

        // Example: after setTag("x") the flags are 0x1, and 0x1 & 0x3 is 1, so the text view is
        // set to x.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, tag);
        }
    }

    @NonNull
    public static ItemCommentTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCommentTagBinding>inflate(inflater, R.layout.item_comment_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_comment_tag, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCommentTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view.getTag() here is the View's marker tag from layout processing, not this binding's
        // getTag.
        if (!"layout/item_comment_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentTagBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to super, there are no field changes to report.
        return false;
    }
}
