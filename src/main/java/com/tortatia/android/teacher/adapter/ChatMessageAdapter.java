/*
 * Shows a list of plain strings as chat messages, binding each string to the item_chat_message
 * layout through the base adapter's data list.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemChatMessageBinding;

public class ChatMessageAdapter extends QinTongBaseAdapter<ItemChatMessageBinding, String> {

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public void setViewData(ItemChatMessageBinding binding, int position) {
        // The string itself is the bound message; no formatting happens here.
        binding.setMsg(getItem(position));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_chat_message;
    }
}
