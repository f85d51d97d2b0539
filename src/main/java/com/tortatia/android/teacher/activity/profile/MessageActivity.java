/*
 * Shows a paged list of the user's messages, with a header control to clear them all. The activity
 * is itself the callback: getData asks StaffInfoManager for page pageNo, and onSuccess either
 * replaces the list (page 0) or appends to it. The refresh layout drives paging through onLoadMore
 * and refresh. Clearing asks for confirmation first, calls cleanMsg, and on success reloads from
 * page 0.
 */
package com.tortatia.android.teacher.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.MessageAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.StaffInfoManager;
import com.tortatia.android.teacher.model.MessageModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.dialog.NormalDialog;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

public class MessageActivity extends QinTongBaseActivity<StaffInfoManager> implements
        SimpleCallback<ApiResponse<MessageModel>>, RefreshListener {


    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;

    private MessageAdapter adapter;
    /**
     * The page index sent to getMessageList. It starts at 0, increments per load-more and resets
     * in refresh(); onSuccess reads it to choose replace or append.
     */
    private int pageNo = 0;

    @Override
    public StaffInfoManager getManager() {
        return new StaffInfoManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recycle_view);
        ButterKnife.bind(this);
        setTitle("我的消息");
        TextView cleanText = new TextView(this);
        cleanText.setText("清空");
        setRightView(cleanText);

        adapter = new MessageAdapter(this);
        refresh.setLoadMoreListener(this);
        refresh.setAdapter(adapter);

        // The initial load uses page 0.
        getData();
    }

    private void getData() {
        manager.getMessageList(pageNo, this);
    }

    /**
     * The page number advances before the request, so the response arriving with pageNo above 0 is
     * appended.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        getData();
    }

    @Override
    public void refresh() {
        pageNo = 0;
        // Re-enables load-more, because an earlier last page may have switched it off through
        // isHasMore.
        refresh.canLoadMore(true);
        getData();
    }

    @Override
    public void onSuccess(ApiResponse<MessageModel> response) {
        // For page 0 old rows are dropped first, so a refresh or a post-clear reload does not
        // duplicate entries.
        if (pageNo == 0) {
            adapter.clearData();
        }
        adapter.addData(response.getList());
        refresh.resetNormal();
        // When the server reports no more pages, further load-more calls stop.
        refresh.canLoadMore(response.isHasMore());
    }

    @Override
    public void onHeadRightViewClick() {
        super.onHeadRightViewClick();
        // An empty or missing list shows a notice instead of the dialog, so cleanMsg is never sent
        // with nothing to clear.
        if (adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
            ToastUtils.show(this, "已经没有消息！");
            return;
        }
        new NormalDialog().setLeftText("取消").setRightText("确定").setTitle("确定清空消息？")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request runs only from the dialog's right-hand button; once it
                        // succeeds, refresh() reloads page 0 and replaces the list.
                        manager.cleanMsg(new SimpleCallback<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                refresh();
                            }
                        });
                    }
                }).show(getSupportFragmentManager(), "dialog");
    }
}
