/*
 * Shows a bottom sheet listing the given RegionModel array as toggleable rows and, on submit,
 * hands back the selected ones. The constructor inflates the sheet layout and wires a
 * DistrictAdapter over the same array the dialog holds. Tapping a row flips that model's
 * isSelected flag in place, and the submit handler later reads those same flags. Callers build the
 * dialog, optionally call setSelectListener, then call show; submit collects every model whose
 * flag is 1, passes the list to the listener if one is set, and dismisses the sheet either way.
 */
package com.tortatia.android.teacher.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.RegionModel;
import com.zero.commonLibrary.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectDistrictDialog implements View.OnClickListener {
    private Context context;
    private BottomSheetDialog dialog;
    private RecyclerView recyclerView;
    private View submit;
    /**
     * Shared with the adapter and changed by row taps, so the caller's array shows the user's
     * choices even if submit is never pressed.
     */
    private RegionModel[] regionModels;
    private SelectListener listener;

    public SelectDistrictDialog(Context context, RegionModel[] regionModels) {
        this.context = context;
        this.regionModels = regionModels;
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.select_district_dialog, null);
        recyclerView = view.findViewById(R.id.recycle_view);
        submit = view.findViewById(R.id.submit);
        dialog.setContentView(view);
        DistrictAdapter adapter = new DistrictAdapter(regionModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        submit.setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained between construction and show().
     */
    public SelectDistrictDialog setSelectListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == submit) {
            if (listener != null) {
                List<RegionModel> regionModelList = new ArrayList<>();
                // Keeps array order. An empty list is still delivered when nothing is selected,
                // and any flag value other than 1 counts as unselected.
                for (RegionModel regionModel : regionModels) {
                    if (regionModel.getIsSelected() == 1) {
                        regionModelList.add(regionModel);
                    }
                }
                listener.select(regionModelList);
            }
            dismiss();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView district;

        public ViewHolder(View view) {
            super(view);
            district = view.findViewById(R.id.district);
        }
    }

    /**
     * Non-static because it reads the outer dialog's context for resources and for the layout
     * inflater.
     */
    class DistrictAdapter extends RecyclerView.Adapter<ViewHolder> {

        private RegionModel[] models;
        private Drawable drawable;
        private int pad = 0;

        public DistrictAdapter(RegionModel[] models) {
            this.models = models;
            // Loaded once and shared by all rows. setBounds is required because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            drawable = context.getResources().getDrawable(R.drawable.ic_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            pad = DeviceUtils.dp2px(10);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Casts the dialog's context to Activity, so the dialog must be built with an Activity
            // context or this throws ClassCastException.
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_district, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.district.setText(models[position].getName());
            // Both branches set the drawable and hover state, so a recycled holder never keeps the
            // previous row's check mark.
            if (models[position].getIsSelected() == 1) {
                holder.district.setCompoundDrawables(null, null, drawable, null);
                holder.district.setCompoundDrawablePadding(pad);
                holder.district.setHovered(true);
            } else {
                holder.district.setHovered(false);
                holder.district.setCompoundDrawables(null, null, null, null);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns 1 into 0 and any other value into 1, so a flag of 0 becomes 1.
                    // notifyDataSetChanged then rebinds every row so the check mark follows the
                    // new flag.
                    models[position].setIsSelected(models[position].getIsSelected() == 1 ? 0 : 1);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return models.length;
        }
    }

    /**
     * Called only from the submit button, with the selected models. Closing the sheet any other
     * way never calls it.
     */
    public interface SelectListener {
        void select(List<RegionModel> models);
    }
}
