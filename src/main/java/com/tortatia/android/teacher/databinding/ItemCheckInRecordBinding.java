/*
 * Binds one check-in record to a list item layout. A setter stores the record, marks it dirty and
 * schedules a rebind. Later, executeBindings copies the record's place name, full address, sign-in
 * day, month and time into the text views, and shows the date header only for the first record of
 * a day. Dirty state is a bit mask guarded by the object's lock: bit 0x1 means the record changed
 * and 0x2 means everything must be redrawn. Instances come from the static inflate and bind
 * methods, and bind requires the root view to carry the layout's marker tag.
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

import java.util.Date;

public class ItemCheckInRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_address, 7);
    }

    @NonNull
    public final TextView address;
    @NonNull
    public final TextView day;
    @NonNull
    public final AutoLinearLayout itemAddress;
    @NonNull
    public final AutoLinearLayout itemTitle;
    @NonNull
    public final TextView month;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @Nullable
    private TeacherCheckInModel mCheckInRecord;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the redraw-all
     * bit 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final AutoLinearLayout mboundView0;

    public ItemCheckInRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds one entry per view in the layout, indexed by the slot number each view
        // was given, so each cast below depends on that numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[6];
        this.address.setTag(null);
        this.day = (TextView) bindings[2];
        this.day.setTag(null);
        // itemAddress is found through its id in sViewsWithIds rather than through a binding tag,
        // so its tag is not cleared like the others.
        this.itemAddress = (AutoLinearLayout) bindings[7];
        this.itemTitle = (AutoLinearLayout) bindings[1];
        this.itemTitle.setTag(null);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.month = (TextView) bindings[3];
        this.month.setTag(null);
        this.time = (TextView) bindings[4];
        this.time.setTag(null);
        this.title = (TextView) bindings[5];
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views reflect the current record, which is still null at
        // this point.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x2 alone already forces every view to be
            // rewritten, because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, whether from the setter or from invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.checkInRecord must match the id passed to notifyPropertyChanged in setCheckInRecord.
        // Any other id returns false so the caller can try another binding.
        if (BR.checkInRecord == variableId) {
            setCheckInRecord((TeacherCheckInModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheckInRecord(@Nullable TeacherCheckInModel CheckInRecord) {
        this.mCheckInRecord = CheckInRecord;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkInRecord);
        // The record is a plain object, not an observable one, so changes made inside it reach the
        // views only when this setter or invalidateAll is called again.
        super.requestRebind();
    }

    @Nullable
    public TeacherCheckInModel getCheckInRecord() {
        return mCheckInRecord;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter call during binding raises a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String timeSignDate = null;
        TeacherCheckInModel checkInRecord = mCheckInRecord;
        String posPlaceCheckInRecord = null;
        String daySignDate = null;
        int itemTitleVisibility = 0;
        String monthSignDate = null;
        String fullAddress = null;

        // Mask 0x3 covers both the record bit and the redraw-all bit. For example, after
        // setCheckInRecord alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so all six views are
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            Date checkInRecordSignDate = null;
            String addressCheckInRecord = null;
            String cityStrCheckInRecord = null;
            String districtStrCheckInRecord = null;
            String provinceStrCheckInRecord = null;
            boolean checkInRecordIsHeaderOfDailyRecord = false;

            // With a null record every local keeps its default, so isHeader stays false and the
            // header row is hidden.
            if (checkInRecord != null) {
                // read checkInRecord.isHeaderOfDailyRecord
                checkInRecordIsHeaderOfDailyRecord = checkInRecord.isHeaderOfDailyRecord();
                // read checkInRecord.districtStr
                districtStrCheckInRecord = checkInRecord.getDistrictStr();
                // read checkInRecord.cityStr
                cityStrCheckInRecord = checkInRecord.getCityStr();
                // read checkInRecord.posPlace
                posPlaceCheckInRecord = checkInRecord.getPosPlace();
                // read checkInRecord.provinceStr
                provinceStrCheckInRecord = checkInRecord.getProvinceStr();
                // read checkInRecord.signDate
                checkInRecordSignDate = checkInRecord.getSignDate();
                // read checkInRecord.address
                addressCheckInRecord = checkInRecord.getAddress();
            }

            if (checkInRecordIsHeaderOfDailyRecord) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }

            // the day header is only shown on the first record of a day
            itemTitleVisibility = checkInRecordIsHeaderOfDailyRecord ? View.VISIBLE : View.GONE;
            String monthNumber = DateTimeUtils.formatDate(checkInRecordSignDate, "M");
            daySignDate = DateTimeUtils.formatDate(checkInRecordSignDate, "dd");
            timeSignDate = DateTimeUtils.formatDate(checkInRecordSignDate, "HH:mm");
            // The month label is the date formatted with pattern "M" followed by the month string
            // from resources, read through the month view's resources.
            monthSignDate = monthNumber + month.getResources().getString(R.string.month);
            // Province, city, district and street are joined in that order with no separator
            // between them.
            fullAddress = provinceStrCheckInRecord + cityStrCheckInRecord + districtStrCheckInRecord + addressCheckInRecord;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.address, fullAddress);
            TextViewBindingAdapter.setText(this.day, daySignDate);
            // GONE, not INVISIBLE, removes the header row from the layout, so records after the
            // first of a day take up no space for it.
            this.itemTitle.setVisibility(itemTitleVisibility);
            TextViewBindingAdapter.setText(this.month, monthSignDate);
            TextViewBindingAdapter.setText(this.time, timeSignDate);
            TextViewBindingAdapter.setText(this.title, posPlaceCheckInRecord);
        }
    }

    @NonNull
    public static ItemCheckInRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckInRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCheckInRecordBinding>inflate(inflater, R.layout.item_check_in_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCheckInRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckInRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_check_in_record, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCheckInRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckInRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this marker tag from layout processing; any other view
        // is rejected before the constructor casts its children.
        if (!"layout/item_check_in_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCheckInRecordBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super declares no observable fields, so there is never a field change to
        // handle.
        return false;
    }
}
