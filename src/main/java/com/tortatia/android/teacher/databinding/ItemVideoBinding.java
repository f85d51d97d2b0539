/*
 * Connects an item_video view tree to one VideoModel. setVideo stores the model, ORs bit 1 and
 * requests a rebind. executeBindings takes and clears the bits under the lock and writes the name
 * when either bit is set. bind and each inflate overload end in the constructor, which maps three
 * views and starts with a full pass.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.VideoModel;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds a VideoModel's name. The play icon is found by its id and has no binding; the adapter
 * sets its click. Bit 1 means the video changed and bit 2 a full rebind.
 */
public class ItemVideoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ImageView play;
    @Nullable
    private VideoModel mVideo;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps the play id to slot 2 so mapBindings also returns that untagged view; without this
        // entry play would be null.
        sViewsWithIds.put(R.id.play, 2);
    }

    public ItemVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, the name text at 1 and the play icon at 2, found through the id
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Unlike the tagged views, play's tag is not touched, because it was found by id.
        this.play = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 & 3 is nonzero, so a full pass also writes the name, null if no video was set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 14 belongs to this layout; any other id is reported as unknown.
        if (14 != variableId) {
            return false;
        }
        setVideo((VideoModel) variable);
        return true;
    }

    public void setVideo(@Nullable VideoModel Video) {
        this.mVideo = Video;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public VideoModel getVideo() {
        return this.mVideo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setVideo during the pass set fresh bits
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VideoModel video = this.mVideo;
        String videoName = null;
        if ((dirtyFlags & 3) != 0) {
            if (video != null) {
                // A null video writes null, replacing the name shown before.
                videoName = video.getName();
            }
            TextViewBindingAdapter.setText(this.mboundView1, videoName);
        }
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVideoBinding) DataBindingUtil.inflate(inflater, R.layout.item_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_video, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_video layout tag; otherwise a RuntimeException names the
        // tag that was found.
        if ("layout/item_video_0".equals(view.getTag())) {
            return new ItemVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The video is not observed field by field, so no field change triggers a rebind.
        return false;
    }
}
