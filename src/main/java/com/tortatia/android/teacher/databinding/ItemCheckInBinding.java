/*
 * Binds one TeacherCheckInModel to a row of the item_check_in layout, filling a time, a title and
 * an address text. setModel stores the model and sets bit 0x1, and invalidateAll sets bit 0x2.
 * When either bit falls within mask 0x3, executeBindings clears the flags, derives the three
 * strings and writes them. The address joins province, city, district and detail address in that
 * order, and the time is the sign date formatted with the pattern HH:mm. Static inflate and bind
 * methods create the binding after checking the layout tag.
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
import com.tortatia.android.teacher.model.TeacherCheckInModel;
import com.zero.commonLibrary.util.DateTimeUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Date;

public class ItemCheckInBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read only in executeBindings. When it is null, the title stays null and a null sign date is
     * passed to the date formatter.
     */
    @Nullable
    private TeacherCheckInModel mModel;
    private long mDirtyFlags;
    @NonNull
    public final TextView address;
    @NonNull
    public final AutoLinearLayout itemAddress;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    
    /**
     * The field is written before the bit so the scheduled rebind reads it. BR.model must match
     * setVariable.
     */
    public void setModel(@Nullable final TeacherCheckInModel model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    
    @Nullable
    public TeacherCheckInModel getModel() {
        return this.mModel;
    }
    
    public ItemCheckInBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: 0 is the root, 1 to 3 are the time, title and address texts, and 4 is
        // itemAddress, found through its id in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[3];
        this.address.setTag(null);
        // itemAddress is found by id and has no binding expression, so its tag is not cleared.
        this.itemAddress = (AutoLinearLayout) bindings[4];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[1];
        this.time.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls within mask 0x3, so the whole row is written again on the next pass.
            this.mDirtyFlags = 2L;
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
     * Returns false for any id other than BR.model. A value of another type fails the cast.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            this.setModel((TeacherCheckInModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Example: after setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so all three strings
     * are rebuilt and written. The flags are cleared under the lock first, so a setModel that
     * arrives during this pass schedules another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TeacherCheckInModel model = this.mModel;
        String address = null;
        String detailAddress = null;
        String formatDate = null;
        String posPlace = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            String districtStr = null;
            String provinceStr = null;
            String cityStr = null;
            Date signDate = null;
            if (model != null) {
                signDate = model.getSignDate();
                districtStr = model.getDistrictStr();
                cityStr = model.getCityStr();
                detailAddress = model.getAddress();
                posPlace = model.getPosPlace();
                provinceStr = model.getProvinceStr();
            }
            // signDate stays null when there is no model and is passed to formatDate as is.
            formatDate = DateTimeUtils.formatDate(signDate, "HH:mm");
            // The parts are joined with no separator. For example, province A, city B, district C
            // and detail D give ABCD.
            address = provinceStr + cityStr + districtStr + detailAddress;
        }
        // Both checks use the same mask, so the values computed above are always the ones written
        // here.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.address, address);
            TextViewBindingAdapter.setText(this.time, formatDate);
            TextViewBindingAdapter.setText(this.title, posPlace);
        }
    }
    
    @NonNull
    public static ItemCheckInBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCheckInBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_check_in, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemCheckInBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCheckInBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root through the tag check.
        return bind(inflater.inflate(R.layout.item_check_in, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemCheckInBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCheckInBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag found, when the view was not inflated from
        // item_check_in.
        if (!"layout/item_check_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCheckInBinding(bindingComponent, view);
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    static {
        sIncludes = null;
        // Only itemAddress is mapped by id, to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_address, 4);
    }
}
