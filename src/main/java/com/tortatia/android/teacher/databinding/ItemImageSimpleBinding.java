/*
 * Binds a PicModel to a single image: on each rebind it passes picUrl to the image helper for
 * mboundView1. setModel, directly or through setVariable, sets dirty bit 0x1, and invalidateAll
 * sets 0x2. executeBindings clears the bits under the object lock and reloads the image when
 * either was set. There is no delete icon and no visibility logic here, and the static factories
 * accept only views tagged for item_image_simple.
 */
package com.tortatia.android.teacher.databinding;

import android.view.View;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.model.PicModel;

public class ItemImageSimpleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final com.zero.commonLibrary.view.CommonBaseImageView mboundView1;
    // variables
    @android.support.annotation.Nullable
    private PicModel mModel;
    
    private long mDirtyFlags = -1L;

    public ItemImageSimpleBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Both views carry binding expressions, so the two slots are the root in 0 and the image
        // in 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zero.commonLibrary.view.CommonBaseImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass loads the image even if setModel is never called; with no model that
        // means a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which passes the 0x3 mask and forces the image
            // to reload.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model must match the id notified in setModel; other ids return false.
        if (BR.model == variableId) {
            setModel((PicModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is not compared with the current one, so every call schedules an image reload.
     */
    public void setModel(@android.support.annotation.Nullable PicModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public PicModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock keeps a setModel that arrives during this
        // pass from being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortatia.android.teacher.model.PicModel model = mModel;
        java.lang.String model_picUrl = null;

        // 0x3 is true after either setModel (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves model_picUrl null, and that null is still passed to the
                // helper below.
                if (model != null) {
                    // read model.picUrl
                    model_picUrl = model.getPicUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // The image helper receives the view and the URL.
                com.zero.commonLibrary.util.DataBindingUtils.setImageUri(this.mboundView1, model_picUrl);
        }
    }
    @android.support.annotation.NonNull
    public static ItemImageSimpleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemImageSimpleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemImageSimpleBinding>inflate(inflater, com.tortatia.android.teacher.R.layout.item_image_simple, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemImageSimpleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemImageSimpleBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes wait until the caller adds the
        // view to a parent.
        return bind(inflater.inflate(com.tortatia.android.teacher.R.layout.item_image_simple, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemImageSimpleBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemImageSimpleBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for item_image_simple is accepted. Any other tag, including null,
        // throws and shows the tag that was found.
        if (!"layout/item_image_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageSimpleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
