/*
 * Supplies a FlowLayout with one inflated item_comment_tag view per tag string, binding the string
 * as the tag text.
 */
package com.tortatia.android.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemCommentTagBinding;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public class CommentTagAdapter extends TagAdapter<String> {

    private LayoutInflater inflater;

    public CommentTagAdapter(Context context, String[] datas) {
        super(datas);
        // The context must be an Activity; any other Context fails this cast at construction.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // It is inflated with no parent and attachToRoot false because the FlowLayout adds the
        // returned root itself.
        ItemCommentTagBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_comment_tag, null, false);
        binding.setTag(s);
        return binding.getRoot();
    }
}
