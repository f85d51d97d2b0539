/*
 * Shows one chat message string in the single TextView at the root of item_chat_message. setMsg
 * stores the text, marks bit 0x1 and asks for a rebind, while invalidateAll marks bit 0x2.
 * executeBindings clears the flags and writes the text when either bit is set. The static inflate
 * and bind methods build the binding, and bind rejects any view whose tag is not the
 * item_chat_message marker.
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

public class ItemChatMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private String mMsg;
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView0;

    /**
     * Returns false for any id other than BR.msg. A value that is not a String fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.msg == variableId) {
            this.setMsg((String)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before the flag so the pending rebind reads the new text. BR.msg must
     * match setVariable. A null msg is allowed and is passed on to setText as is.
     */
    public void setMsg(@Nullable String msg) {
        this.mMsg = msg;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }

    @Nullable
    public String getMsg() {
        return this.mMsg;
    }

    public ItemChatMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below then replaces them with 2.
        this.mDirtyFlags = -1L;
        // Only one slot, the root TextView, because this layout has no id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Example: after setMsg the flags are 1, and 1 & 3 is nonzero, so the current msg is written.
     * With flags at 0, the view is left untouched. The flags are cleared under the lock before
     * mMsg is read, so a later setMsg schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String msg = this.mMsg;
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, msg);
        }
    }

    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_chat_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind checks the tag of the freshly inflated root.
        return bind(inflater.inflate(R.layout.item_chat_message, null, false), bindingComponent);
    }

    @NonNull
    public static ItemChatMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag found, when the view was not inflated from
        // item_chat_message.
        if (!"layout/item_chat_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatMessageBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // This layout has neither included layouts nor id-mapped views.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
