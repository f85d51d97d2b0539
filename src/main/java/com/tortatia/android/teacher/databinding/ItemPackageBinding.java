/*
 * Binds one list row for a package's list: a PackageModel supplies day, month, title and lesson
 * text plus a status code that picks which action button shows, and a Processing flag recolours
 * the texts and swaps two sub-layouts. Setters store a variable, OR a bit into mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and writes
 * only the views whose inputs are dirty. Bit 0x2 marks the model, 0x4 marks Processing and 0x8
 * marks a full invalidation, so the masks 0xa and 0xc select the model work and the Processing
 * work. Instances come from the static inflate and bind factories, which all end in the
 * constructor.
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

import com.tortatia.android.teacher.BR;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.PackageModel;
import com.zhy.autolayout.AutoRelativeLayout;

public class ItemPackageBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_view, 9);
    }

    @NonNull
    public final TextView restartPackage;
    @NonNull
    public final ImageView topView;
    @NonNull
    public final TextView updatePackage;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final AutoRelativeLayout mboundView5;
    @NonNull
    private final AutoRelativeLayout mboundView8;
    @Nullable
    private String mHeadPicUrl;
    @Nullable
    private PackageModel mModel;
    @Nullable
    private Boolean mProcessing;
    /**
     * Pending-change bits, read and written only inside synchronized(this); the constructor's
     * invalidateAll replaces the initial -1 with 0x8 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: indices 0 to 8 come from tagged views and index 9 from the id table; each
        // cast below must match the view type at that index in item_package or it throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AutoRelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (AutoRelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.restartPackage = (TextView) bindings[7];
        this.restartPackage.setTag(null);
        // topView is not cleared like the others because it is found through sViewsWithIds rather
        // than through a binding tag.
        this.topView = (ImageView) bindings[9];
        this.updatePackage = (TextView) bindings[6];
        this.updatePackage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view even if no variable is
        // ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x8 alone satisfies both the 0xa and 0xc masks in
            // executeBindings, so any partial bits already set are covered.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including one a setter left after the last pass, means some view is
            // stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic BR id to the typed setter; a value of the wrong type throws
     * ClassCastException at the cast, and an unknown id returns false without changing any state.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.headPicUrl == variableId) {
            setHeadPicUrl((String) variable);
        } else if (BR.model == variableId) {
            setModel((PackageModel) variable);
        } else if (BR.processing == variableId) {
            setProcessing((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads mHeadPicUrl, so no view changes.
     */
    public void setHeadPicUrl(@Nullable String HeadPicUrl) {
        this.mHeadPicUrl = HeadPicUrl;
    }

    @Nullable
    public String getHeadPicUrl() {
        return mHeadPicUrl;
    }

    public void setModel(@Nullable PackageModel Model) {
        this.mModel = Model;
        // The bit is set under the lock before the rebind is requested, so the scheduled pass is
        // sure to see that the model changed.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public PackageModel getModel() {
        return mModel;
    }

    public void setProcessing(@Nullable Boolean Processing) {
        this.mProcessing = Processing;
        // Same pattern as setModel, with bit 0x4 so only the Processing-dependent colours and
        // layouts are rewritten.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.processing);
        super.requestRebind();
    }

    @Nullable
    public Boolean getProcessing() {
        return mProcessing;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step: a setter that runs during this pass sets its bit
        // in the zeroed field and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works from one consistent
        // model and flag.
        PackageModel model = mModel;
        Boolean processing = mProcessing;
        String modelMonth = null;
        String androidStringPackageMonthModelMonth = null;
        String modelTitle = null;
        String modelDay = null;
        String modelLessonTimeStrModelLessonDesc = null;
        boolean modelStatus0 = false;
        boolean modelStatus50 = false;
        int modelStatus50ViewGONEViewVISIBLE = 0;
        int processingMboundView1Color = 0;
        int processingMboundView2Color = 0;
        int processingMboundView3Color = 0;
        int processingViewVISIBLEViewGONE = 0;
        int processingViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xaL) != 0) {
            int modelStatus = 0;
            String modelLessonTimeStr = null;
            String modelLessonDesc = null;

            // A null model leaves status at 0, so the row is treated as status 0: updatePackage
            // visible, restartPackage gone, day and month shown, with null texts.
            if (model != null) {
                // read model.status
                modelStatus = model.getStatus();
                // read model.month
                modelMonth = model.getMonth();
                // read model.lessonTimeStr
                modelLessonTimeStr = model.getLessonTimeStr();
                // read model.lessonDesc
                modelLessonDesc = model.getLessonDesc();
                // read model.title
                modelTitle = model.getTitle();
                // read model.day
                modelDay = model.getDay();
            }

            // read model.status == 0
            modelStatus0 = (modelStatus) == (0);
            // read model.status == 50
            modelStatus50 = (modelStatus) == (50);
            // read @string/package_month
            androidStringPackageMonthModelMonth = mboundView2.getResources().getString(R.string.package_month, modelMonth);
            // These bits only feed later checks in this same pass: 0x40 records that status is not
            // 0 and 0x400 that status is not 50, and the fallback visibilities after this block
            // test them.
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelStatus0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (modelStatus0) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (modelStatus50) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelStatus50) {
                    dirtyFlags |= 0x800L | 0x800000L;
                } else {
                    dirtyFlags |= 0x400L | 0x400000L;
                }
            }

            // read model.status == 50 ? View.GONE : View.VISIBLE
            modelStatus50ViewGONEViewVISIBLE = ((modelStatus50) ? (View.GONE) : (View.VISIBLE));
            // Joins the two strings with three spaces; with a null model both parts are null and
            // Java concatenation produces "null   null".
            modelLessonTimeStrModelLessonDesc = modelLessonTimeStr + "   " + modelLessonDesc;
        }

        // A null Processing unboxes to false, which gives grey text on all three labels, hides
        // mboundView5 and shows mboundView8.
        if ((dirtyFlags & 0xcL) != 0) {
            // read Processing
            boolean processingUnboxed = ViewDataBinding.safeUnbox(processing);
            if ((dirtyFlags & 0xcL) != 0) {
                if (processingUnboxed) {
                    dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x20000L | 0x80000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L | 0x4000L | 0x10000L | 0x40000L;
                }
            }

            // read Processing ? View.VISIBLE : View.GONE
            processingViewVISIBLEViewGONE = ((processingUnboxed) ? (View.VISIBLE) : (View.GONE));
            // read Processing ? @color/normal_text : @color/grayless_text
            processingMboundView1Color = ((processingUnboxed) ? (getColorFromResource(mboundView1, R.color.normal_text)) : (getColorFromResource(mboundView1, R.color.grayless_text)));
            // read Processing ? @color/blue : @color/grayless_text
            processingMboundView2Color = ((processingUnboxed) ? (getColorFromResource(mboundView2, R.color.blue)) : (getColorFromResource(mboundView2, R.color.grayless_text)));
            // read Processing ? View.GONE : View.VISIBLE
            processingViewGONEViewVISIBLE = ((processingUnboxed) ? (View.GONE) : (View.VISIBLE));
            // read Processing ? @color/normal_text : @color/grayless_text
            processingMboundView3Color = ((processingUnboxed) ? (getColorFromResource(mboundView3, R.color.normal_text)) : (getColorFromResource(mboundView3, R.color.grayless_text)));
        }

        // restartPackage is shown only for status 50, updatePackage only for status 0
        int restartPackageFallbackVisibility = ((dirtyFlags & 0x40L) != 0 && !modelStatus50) ? View.GONE : View.VISIBLE;
        // Worked cases: status 0 sets no 0x40 bit, so restartPackage is forced GONE below while
        // the update fallback is VISIBLE since !modelStatus0 is false; status 30 sets both 0x40
        // and 0x400 and is neither 0 nor 50, so both fallbacks, and both buttons, end up GONE.
        int updatePackageFallbackVisibility = ((dirtyFlags & 0x400L) != 0 && !modelStatus0) ? View.GONE : View.VISIBLE;
        int restartPackageVisibility = 0;
        int updatePackageVisibility = 0;
        // On a Processing-only pass both values stay 0 but are never applied, because the write
        // block below uses the same 0xa mask.
        if ((dirtyFlags & 0xaL) != 0) {
            updatePackageVisibility = ((modelStatus50) ? (View.GONE) : (updatePackageFallbackVisibility));
            restartPackageVisibility = ((modelStatus0) ? (View.GONE) : (restartPackageFallbackVisibility));
        }

        // Day and month are hidden when status is 50, but their text is still written so it is
        // current if the status later changes.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelDay);
            this.mboundView1.setVisibility(modelStatus50ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView2, androidStringPackageMonthModelMonth);
            this.mboundView2.setVisibility(modelStatus50ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, modelTitle);
            TextViewBindingAdapter.setText(this.mboundView4, modelLessonTimeStrModelLessonDesc);
            restartPackage.setVisibility(restartPackageVisibility);
            updatePackage.setVisibility(updatePackageVisibility);
        }
        // Processing true gives normal_text, blue and normal_text colours to the three labels,
        // shows mboundView5 and hides mboundView8; false greys all three labels and swaps the two
        // layouts.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setTextColor(processingMboundView1Color);
            this.mboundView2.setTextColor(processingMboundView2Color);
            this.mboundView3.setTextColor(processingMboundView3Color);
            this.mboundView5.setVisibility(processingViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(processingViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_package and builds this binding from the root view's
        // layout tag.
        return DataBindingUtil.<ItemPackageBinding>inflate(inflater, R.layout.item_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind so the layout tag is
        // still checked.
        return bind(inflater.inflate(R.layout.item_package, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout; a view from another layout, or one with no
        // tag, throws here instead of being cast into the wrong slots.
        if (!"layout/item_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPackageBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers no observable fields (local field count
        // 0), so no field change can mark a binding dirty.
        return false;
    }
}
