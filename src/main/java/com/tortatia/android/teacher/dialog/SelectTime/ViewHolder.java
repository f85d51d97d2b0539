package com.tortatia.android.teacher.dialog.SelectTime;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * One row of SimpleTextAdapter: the row is the text view itself.
 */
class ViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    ViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
