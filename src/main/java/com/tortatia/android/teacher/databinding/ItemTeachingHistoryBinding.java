/*
 * Binds one teaching-history row by copying a TeachingHistoryInfo's content, time and right-hand
 * text into three TextViews. setInfo stores the item, ORs bit 0x1 into mDirtyFlags and requests a
 * rebind; invalidateAll uses bit 0x2. executeBindings takes and clears the bits under the lock
 * and, for either bit (mask 0x3), rereads all three fields and writes all three texts together.
 * Instances come from the static inflate and bind factories, which end in the constructor.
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
import com.tortatia.android.teacher.info.TeachingHistoryInfo;
import com.zhy.autolayout.AutoLinearLayout;

public class ItemTeachingHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private TeachingHistoryInfo mInfo;
    /**
     * Pending-change bits guarded by synchronized(this); the constructor's invalidateAll
     * overwrites the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTeachingHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3, all filled from binding tags since there are no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first pass so the three texts are written even before setInfo is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Only BR.info is recognised; any other id returns false, and a value that isn't a
     * TeachingHistoryInfo throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((TeachingHistoryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable TeachingHistoryInfo Info) {
        this.mInfo = Info;
        synchronized (this) {
            // Bit 0x1 falls inside mask 0x3, so the next pass rewrites all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Nullable
    public TeachingHistoryInfo getInfo() {
        return mInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear together so an update that arrives during the pass triggers another
        // pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoRightText = null;
        String infoTime = null;
        String infoContent = null;
        TeachingHistoryInfo info = mInfo;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null info leaves all three strings null, and those nulls are passed on to the text
            // setters.
            if (info != null) {
                // read info.time
                infoTime = info.getTime();
                // read info.rightText
                infoRightText = info.getRightText();
                // read info.content
                infoContent = info.getContent();
            }
        }
        // Every field is written on each dirty pass, since a single bit covers the whole item.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, infoContent);
            TextViewBindingAdapter.setText(this.mboundView2, infoTime);
            TextViewBindingAdapter.setText(this.mboundView3, infoRightText);
        }
    }

    @NonNull
    public static ItemTeachingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeachingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_teaching_history and builds this binding from the root's
        // layout tag.
        return DataBindingUtil.<ItemTeachingHistoryBinding>inflate(inflater, R.layout.item_teaching_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTeachingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeachingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_teaching_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTeachingHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeachingHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_teaching_history is accepted; any other tag, or none, throws
        // before the constructor casts the views.
        if (!"layout/item_teaching_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeachingHistoryBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered (local field count 0), so
        // only setInfo and invalidateAll trigger rebinding.
        return false;
    }
}
