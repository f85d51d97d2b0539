/*
 * Bottom dialog with one text field and a send button. Tapping send with non-empty text passes the
 * text to the registered SendCallback, clears the field and dismisses; empty text only shows a
 * toast. ButterKnife binds the two views in onCreateView, and onStart adds a watcher that enables
 * the send button only while the field holds text. setCallback must be called before the user can
 * press send, because the click handler calls the callback without checking it for null.
 */
package com.tortatia.android.teacher.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.commom.BottomBaseDialog;
import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.ToastUtils;

public class SendMessageDialog extends BottomBaseDialog {

    @BindView(R.id.send_content)
    EditText sendMessageET;
    @BindView(R.id.send)
    TextView sendTV;
    private SendCallback callback;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the dialog height at 40 dp, converted to pixels by DeviceUtils.
        setDialogHeight(DeviceUtils.dp2px(40));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.send)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Checks the raw length, so a message made only of spaces passes and is sent
                // unchanged.
                if (sendMessageET.getText().toString().length() == 0) {
                    ToastUtils.show(getContext(), "请输入消息内容!");
                } else {
                    callback.sendMessage(sendMessageET.getText().toString());
                    // Clearing before dismiss leaves the field empty if the same instance is shown
                    // again. Clearing also fires the watcher, which disables the button.
                    sendMessageET.setText("");
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Added in onStart, which runs on every show, so reshowing the same instance adds another
        // watcher. Every watcher sets the same enabled state.
        sendMessageET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    sendTV.setEnabled(false);
                } else {
                    sendTV.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendMessageET.callOnClick();
    }

    public void setCallback(SendCallback callback) {
        this.callback = callback;
    }

    public interface SendCallback {
        void sendMessage(String content);
    }
}
