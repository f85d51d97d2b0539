/*
 * Assigns the six views of ShareCodeDialog's layout to the dialog's fields by id, and unbind sets
 * them back to null. Each lookup is required, so a layout that lacks one of these ids, or holds a
 * view of another type under it, fails when binding. Calling unbind twice throws.
 */
package com.tortatia.android.teacher.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.SquareImageView;

public class ShareCodeDialog_ViewBinding<T extends ShareCodeDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ShareCodeDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType both checks that the view exists and casts it. A failure names
        // the field in the message passed here.
        target.image = Utils.findRequiredViewAsType(source, R.id.image,"field 'image'",SquareImageView.class);
        target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline,"field 'timeline'",ImageView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat,"field 'wechat'",ImageView.class);
        target.qq = Utils.findRequiredViewAsType(source, R.id.qq,"field 'qq'",ImageView.class);
        target.shareCode = Utils.findRequiredViewAsType(source, R.id.share_code,"field 'shareCode'",TextView.class);
        target.shareContent = Utils.findRequiredViewAsType(source, R.id.share_content,"field 'shareContent'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls the target as its last step, so this check is what rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.timeline = null;
        target.wechat = null;
        target.qq = null;
        target.shareCode = null;
        target.shareContent = null;

        this.target = null;
    }
}
