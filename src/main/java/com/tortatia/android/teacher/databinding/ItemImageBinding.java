/*
 * Binds a PicModel to an image item that has a delete icon. On each rebind it loads picUrl into
 * mboundView1 and sets del's visibility from isDefaultImage. setModel, directly or through
 * setVariable, sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes a snapshot of
 * those bits, clears them under the object lock, and when either bit was set it rewrites both
 * views. The static inflate and bind factories create instances only for views tagged with this
 * layout.
 */
package com.tortatia.android.teacher.databinding;

import android.view.View;

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.model.PicModel;

public class ItemImageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No unbound views with ids exist here, so mapBindings returns just the three bound views in
     * slots 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView del;
    @android.support.annotation.NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final com.zero.commonLibrary.view.CommonBaseImageView mboundView1;
    // variables
    @android.support.annotation.Nullable
    private PicModel mModel;
    
    /**
     * All bits set keeps hasPendingBindings true until the constructor's invalidateAll replaces
     * this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemImageBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The three slots hold the root, the image and del. Clearing each one's tag afterwards
        // frees it for other code.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.del = (android.widget.ImageView) bindings[2];
        this.del.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zero.commonLibrary.view.CommonBaseImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so del's visibility and the image follow the model even before
        // setModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 passes the 0x3 mask in executeBindings, so both views are rewritten.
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
        // BR.model must match the id notified in setModel. Returning false tells the caller this
        // layout has no such variable.
        if (BR.model == variableId) {
            setModel((PicModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No equality check is made, so setting the same model again still rebinds. The flag is
     * written under the lock that executeBindings reads it with.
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
        // Taking the snapshot and clearing it under the lock means a setModel made during this
        // pass marks a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String model_picUrl = null;
        int modelIsDefaultImageViewGONEViewVISIBLE = 0;
        boolean model_isDefaultImage = false;
        com.tortatia.android.teacher.model.PicModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, picUrl stays null and isDefaultImage stays false. del is
                // therefore VISIBLE: false selects View.VISIBLE in the choice below.
                if (model != null) {
                    // read model.isDefaultImage
                    model_isDefaultImage = model.isDefaultImage();
                    // read model.picUrl
                    model_picUrl = model.getPicUrl();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(model_isDefaultImage) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read model.isDefaultImage ? View.GONE : View.VISIBLE
                    modelIsDefaultImageViewGONEViewVISIBLE = (model_isDefaultImage) ? (View.GONE) : (View.VISIBLE);
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // del is hidden only while the model reports the default image.
            this.del.setVisibility(modelIsDefaultImageViewGONEViewVISIBLE);
                // The picture URL is handed to the shared image helper, even when it is null.
                com.zero.commonLibrary.util.DataBindingUtils.setImageUri(this.mboundView1, model_picUrl);
        }
    }
    @android.support.annotation.NonNull
    public static ItemImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemImageBinding>inflate(inflater, com.tortatia.android.teacher.R.layout.item_image, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemImageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes have no effect until the view
        // is added to a parent.
        return bind(inflater.inflate(com.tortatia.android.teacher.R.layout.item_image, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemImageBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemImageBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag means the view did not come from item_image, and the exception
        // reports the tag it found.
        if (!"layout/item_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.isDefaultImage ? View.GONE : View.VISIBLE == false
        flag 3 (0x8L): model.isDefaultImage ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
