/*
 * Backs a ListView of search results, showing each PoiItem's title above its snippet. The adapter
 * keeps two pieces of state, the list and the highlighted position. setSelectIndex and resetData
 * each replace one of them and ask the list to redraw.
 */
package com.zero.common.location;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zero.commonLibrary.R;

import java.util.List;

/**
 * Places found for a search, name over address; the chosen one is highlighted.
 */
public class LocationAddrsAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> items;
    /**
     * -1 matches no position, so nothing is highlighted at first.
     */
    private int selectIndex = -1;

    public LocationAddrsAdapter(Context context, List<PoiItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * selectIndex is kept, so after new results the same position stays highlighted until
     * setSelectIndex is called again.
     */
    public void resetData(List<PoiItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items must not be null; an empty list simply shows no rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the order of the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused; the text and background below are set on every call, so a reused
            // row keeps nothing of its old content.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_addr, parent, false);
        }
        PoiItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.addr_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.addr_snippet)).setText(item.getSnippet());
        // Both branches set a colour, so a reused row that was highlighted turns white again.
        convertView.setBackgroundColor(position == selectIndex ? 0xFFE8F0FE : Color.WHITE);
        return convertView;
    }
}
