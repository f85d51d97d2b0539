/*
 * The caller sets the title and the string list before showing. onCreateView puts both into the
 * layout and wraps the list in an ArrayAdapter. Each row reports its text and index, then
 * dismisses the dialog. The listener is looked up at click time, not stored, so it always follows
 * the current parent fragment or activity.
 */
package com.tortatia.android.commom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortatia.android.teacher.R;

import java.util.List;

/**
 * Bottom list to pick one string. The choice goes to the parent fragment or activity that
 * implements SelectStringListener.
 */
public class SelectStringDialog extends BottomBaseDialog {

    /**
     * Not copied: the adapter reads this list directly, so it must be set before onCreateView runs
     * and must not change while the dialog shows.
     */
    private List<String> contentList;
    private String title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_string, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, contentList) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                // A new listener is attached on every getView call, recycled rows included, so
                // each row always carries its current position.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectStringListener listener = getDialogListener(SelectStringListener.class);
                        if (listener != null) {
                            // position indexes contentList directly, which is the same list the
                            // adapter draws from.
                            listener.select(contentList.get(position), position);
                        }
                        // Dismisses even when no listener is found, so the pick is then simply
                        // dropped.
                        dismiss();
                    }
                });
                return item;
            }
        });
        return view;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface SelectStringListener {
        void select(String content, int index);
    }
}
