/*
 * Builds a title-less confirmation dialog from values set through chained setters before it is
 * shown. onCreateDialog reads those fields once, when the dialog is created, so setters called
 * afterwards do not change a dialog already on screen. Each button goes through initButton, which
 * wraps the caller's listener so the dialog is dismissed first and the listener then gets the
 * clicked view.
 */
package com.zero.commonLibrary.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zero.commonLibrary.R;

/**
 * Confirmation dialog with a message and two buttons. Either button closes the dialog and then
 * runs its listener, if one is set.
 */
public class NormalDialog extends DialogFragment {
    private String title;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Drops the window's own title bar, so the only heading is the layout's dialog_title text.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with the activity itself, so a listener can build a manager from v.getContext().
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_normal, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        initButton((TextView) view.findViewById(R.id.dialog_left), leftText, leftClickListener);
        initButton((TextView) view.findViewById(R.id.dialog_right), rightText, rightClickListener);
        dialog.setContentView(view);
        return dialog;
    }

    private void initButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal is requested before the listener runs, so a listener that shows
                // another dialog does not have this one left open behind it.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Each setter returns this for chaining, e.g. new
     * NormalDialog().setTitle(t).setRightClickListener(l); values count only if set before the
     * dialog is created.
     */
    public NormalDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public NormalDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public NormalDialog setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public NormalDialog setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }
}
