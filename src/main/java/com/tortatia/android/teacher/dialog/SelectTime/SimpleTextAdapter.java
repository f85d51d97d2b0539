/*
 * Lists strings as centred 40dp TextView rows, keeps one selected row in lastSelectPosition, and
 * reports taps that move the selection to a ClickCallback. The owner sets the starting selection
 * with setLastSelectPosition and swaps the rows with setList; neither call changes the other's
 * value, so the owner must keep the position valid for the new list.
 */
package com.tortatia.android.teacher.dialog.SelectTime;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.util.DeviceUtils;

import java.util.List;

class SimpleTextAdapter extends RecyclerView.Adapter<ViewHolder>{
    private List<String> list;
    private ClickCallback callback;
    /**
     * -1 means no row is selected; a row tap sets it to that row.
     */
    private int lastSelectPosition = -1;
    private Context context;
    public SimpleTextAdapter(Context context,List<String> list,ClickCallback callback){
        this.list =list;
        this.callback = callback;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(40));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColor(R.color.normal_text));
        textView.setBackgroundResource(R.drawable.select_time_dialog_item_bg);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textView.setText(list.get(position));
        // Each row's selected state comes only from lastSelectPosition, so a full refresh redraws
        // the old row as unselected.
        holder.itemView.setSelected(lastSelectPosition == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.setSelected(true);
                // Tapping the row already selected does nothing more; tapping another row
                // refreshes all rows when one was selected before, then reports the tap.
                if(lastSelectPosition == -1 || (lastSelectPosition != position)){
                    if(lastSelectPosition != -1){
                        notifyDataSetChanged();
                    }
                    if(callback != null ){
                        // Set before the callback so the owner reads the new position while
                        // reloading the columns that depend on it.
                        lastSelectPosition = position;
                        callback.callback(SimpleTextAdapter.this,position);
                    }
                }
                // Also records the tap when there is no callback.
                lastSelectPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Leaves lastSelectPosition as it was; the owner resets it when needed.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public String getData(int position){
        return list.get(position);
    }

    public int getLastSelectPosition() {
        return lastSelectPosition;
    }

    public void setLastSelectPosition(int lastSelectPosition) {
        this.lastSelectPosition = lastSelectPosition;
    }
}
