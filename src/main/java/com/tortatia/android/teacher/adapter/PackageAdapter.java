/*
 * Lists course packages, colouring each card's top strip from the package's colour tag and wiring
 * three actions. A tap on the card opens the package screen through ActivityUtils unless the
 * package status is 50. The update and restart buttons pass the package id to a listener set with
 * setAdapterListener. The processing flag and the optional head picture URL are fixed at
 * construction and handed to every row's binding.
 */
package com.tortatia.android.teacher.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemPackageBinding;
import com.tortatia.android.teacher.model.PackageModel;
import com.tortatia.android.teacher.utils.ActivityUtils;
import com.zero.commonLibrary.util.ParameterUtils;
import com.zero.commonLibrary.util.ToastUtils;

public class PackageAdapter extends QinTongBaseAdapter<ItemPackageBinding, PackageModel> {

    private PackageAdapterListener listener;
    private boolean isProcessing = true;

    /**
     * It is null when the two-argument constructor is used; the binding receives it either way.
     */
    private String headPicUrl;


    public PackageAdapter(Context context, boolean isProcessing) {
        super(context);
        this.isProcessing = isProcessing;
    }

    public PackageAdapter(Context context, boolean isProcessing, String headPicUrl) {
        super(context);
        this.isProcessing = isProcessing;
        this.headPicUrl = headPicUrl;
    }

    /**
     * TargetApi only silences the lint check for setBackgroundTintList, which needs API 21; it
     * adds no runtime version check.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setViewData(ItemPackageBinding binding, int position) {
        final PackageModel model = getItem(position);
        binding.setModel(model);
        binding.setProcessing(isProcessing);
        binding.setHeadPicUrl(headPicUrl);

        // Color.parseColor accepts strings such as "#FF8800" or "#80FF8800" and throws
        // IllegalArgumentException for anything it cannot parse, so the colour tag must be in such
        // a form.
        binding.topView
                .setBackgroundTintList(
                        ColorStateList.valueOf(Color.parseColor(model.getColorTag())));

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 50 shows a toast saying the course has not started, then stops. Any other
                // status jumps with code 2, passing package_id and package_lesson.
                if (model.getStatus() == 50) {
                    ToastUtils.show(context, "课程尚未开启");
                    return;
                }
                ParameterUtils parameterUtils = new ParameterUtils();
                parameterUtils.put("package_id", String.valueOf(model.getPackageId()));
                parameterUtils.put("package_lesson", model.getTitle());
                ActivityUtils.jump(context, 2, parameterUtils);
            }
        });

        binding.updatePackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.updatePackage(model.getPackageId());
                }
            }
        });

        binding.restartPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.restartPackage(model.getPackageId());
                }
            }
        });
    }

    public void setAdapterListener(PackageAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package;
    }

    public interface PackageAdapterListener {
        void updatePackage(int packageId);

        void pausePackage(int packageId);

        void restartPackage(int packageId);
    }
}
