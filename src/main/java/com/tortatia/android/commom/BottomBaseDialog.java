package com.tortatia.android.commom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Full-width dialog at the bottom of the screen, of the height set by setDialogHeight or as high
 * as its content.
 */
public class BottomBaseDialog extends BaseDialog {

    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * May be called before the window exists; it is applied in onStart.
     */
    protected void setDialogHeight(int heightPx) {
        dialogHeight = heightPx;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
    }

    /**
     * The parent fragment or else the activity when it implements listenerClass, or null.
     */
    protected <T> T getDialogListener(Class<T> listenerClass) {
        if (listenerClass.isInstance(getParentFragment())) {
            return listenerClass.cast(getParentFragment());
        }
        if (listenerClass.isInstance(getActivity())) {
            return listenerClass.cast(getActivity());
        }
        return null;
    }
}
