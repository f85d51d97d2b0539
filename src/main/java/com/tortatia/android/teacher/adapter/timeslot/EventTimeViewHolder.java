/*
 * Holds a grid cell and its event view, which is child 1 because child 0 is the 2dp border.
 */
package com.tortatia.android.teacher.adapter.timeslot;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class EventTimeViewHolder extends RecyclerView.ViewHolder {

    public View eventView;

    public EventTimeViewHolder(View itemView) {
        super(itemView);
        LinearLayout linearLayout = (LinearLayout) itemView;
        eventView = linearLayout.getChildAt(1);
    }
}
