/*
 * Connects a SendMessageDialog to its inflated layout. The constructor finds the send button and
 * the message field by id, stores them in the dialog's fields, and routes send clicks to the
 * dialog's onClick through a DebouncingOnClickListener. unbind undoes all of this and may run only
 * once.
 */
package com.tortatia.android.teacher.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class SendMessageDialog_ViewBinding<T extends SendMessageDialog> implements Unbinder {
    protected T target;

    private View view2131296595;

    @UiThread
    public SendMessageDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using this description, if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.send, "field 'sendTV' and method 'onClick'");
        target.sendTV = Utils.castView(view, R.id.send, "field 'sendTV'", TextView.class);
        // Kept so unbind can remove the click listener from the same view after the dialog's field
        // is cleared.
        view2131296595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sendMessageET = Utils.findRequiredViewAsType(source, R.id.send_content, "field 'sendMessageET'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sendTV = null;
        target.sendMessageET = null;

        view2131296595.setOnClickListener(null);
        view2131296595 = null;

        this.target = null;
    }
}
