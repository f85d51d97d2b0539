/*
 * Binds each comment to the item_comment layout and turns the comment's content string into a row
 * of tags, shown by a nested CommentTagAdapter.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemCommentBinding;
import com.tortatia.android.teacher.model.CommentModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends QinTongBaseAdapter<ItemCommentBinding, CommentModel> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void setViewData(ItemCommentBinding binding, int position) {
        CommentModel model = getItem(position);
        binding.setComment(model);
        binding.setPosition(position);
        List<String> tags = new ArrayList<>();
        // Content is split on semicolons, so "good;patient;" gives two tags because split drops
        // trailing empty strings. Null or empty content leaves the list empty, and the tag layout
        // shows no tags.
        if (!TextUtils.isEmpty(model.getContent())) {
            tags = Arrays.asList(model.getContent().split(";"));
        }
        binding.tagLayout.setAdapter(new CommentTagAdapter(context, tags.toArray(new String[tags.size()])));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }
}
