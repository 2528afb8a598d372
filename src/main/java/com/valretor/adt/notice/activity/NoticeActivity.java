/*
 * Shows a paged notification list with pull-to-refresh, load-more, an unread count in the title
 * and a "mark all read" action. initViews builds the empty-state overlay and the adapter,
 * registerListener wires every gesture to refresh or loadMore, and bindData starts the first
 * refresh. A refresh asks for up to 10 notices using the adapter's newest time and replaces the
 * list; loadMore asks for up to 10 using the adapter's oldest time and appends to it. Both paths
 * call the same endpoint and differ only in the time parameter and in the callback that handles
 * the result. A read-status event from EventBus forces a refresh that sends maxTime 0.
 */
package com.valretor.adt.notice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.event.MessageReadStatusChangedEvent;
import com.valretor.adt.notice.adapter.NoticeAdapter;
import com.valretor.adt.notice.response.ExtendEntity;
import com.valretor.adt.notice.response.NoticeBody;
import com.valretor.adt.notice.response.NoticeEntity;
import com.valretor.adt.notice.response.NoticeResponse;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.DefaultHandler;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.MessageReadUtil;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**************************
 * 通知中心
 */
public class NoticeActivity extends BaseAdtActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;

    /**
     * Owns the shown notices; its size decides whether full-screen loading, empty or error views
     * appear, and its max/min times drive the paging parameters.
     */
    private NoticeAdapter mAdapter;
    /**
     * Created in initViews and used by registerListener, so initViews must run first or the
     * listener setup dereferences null.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Starts this screen with a plain explicit intent carrying no extras.
     */
    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, NoticeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registration here is what lets messageReadStatusChanged receive events on the main
        // thread.
        EventBus.getDefault().register(this);
        mEmptyLayout = new EmptyLayout(this, refreshLayout, 0);
        /**右侧文字**/
        TextView rightMent = new TextView(this);
        rightMent.setText("全部已读");
        rightMent.setPadding(0, 0, ScreenUtil.dip2px(this, 20), 0);
        rightMent.setTextColor(ContextCompat.getColor(this, R.color.red_f44));
        titleBar.setRightView(rightMent);
        /**列表数据源(recyclerView)**/
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAdapter = new NoticeAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        /**顶部toolBar**/
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.left_layout) {//关闭当前页面
                    finish();
                } else if (viewId == R.id.right_layout) {//全部已读
                    // The callback object is built before read is called, so its constructor shows
                    // the transparent loading overlay before the request starts.
                    MessageReadUtil.read(null, new MessageSetReadCallback());
                }
            }
        });
        /**错误**/
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                refresh();
            }
        });
        /**空页面**/
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                refresh();
            }
        });
        /**下拉刷新**/
        PtrHandler ptrHandler = new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        };
        refreshLayout.setPtrHandler(ptrHandler);
        /**上拉加载**/
        loadMoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler loadMoreContainerRecyler) {
                loadMore();
            }
        });
        /**item点击**/
        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<NoticeEntity>() {
            @Override
            public void onOpt(View v, NoticeEntity entity, int type, int position) {
                if (entity != null) {
                    /**跳转节点**/
                    Integer noticeType = entity.getType();
                    // A null type is mapped to 0, so the comparisons below never unbox null and
                    // such notices only get marked read.
                    noticeType = noticeType == null ? 0 : noticeType;
                    // Types 1 and 2 open order detail, but only when extend is present; every
                    // other type skips navigation.
                    if (noticeType == 1 || noticeType == 2) {//跳转订单详情
                        ExtendEntity extend = entity.getExtend();
                        if (extend != null) {
                            OrderDetailSinglePersonPlusActivity.showActivity(NoticeActivity.this, extend.getOrderId());
                        }
                    }
                    /**设置单个信息已读**/
                    MessageReadUtil.read(entity.getMessageId(), null);
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // First load when the screen binds its data.
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Non-forced refresh, so maxTime comes from the adapter's newest notice.
        refresh(false);
    }

    /**
     * 刷新数据
     */
    private void refresh(boolean isNeedFockRefresh) {
        // The opaque full-screen loader appears only while the list is empty; with rows present
        // the pull indicator is the only feedback.
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.setIsLoadingTransparent(false);
            mEmptyLayout.showLoading();
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("limit", 10);//数量
        // Forced refresh sends 0L regardless of the list; otherwise getMaxTime() is unboxed, so it
        // must not return null here.
        params.put("maxTime", isNeedFockRefresh ? 0L : mAdapter.getMaxTime().longValue());//最大时间(最新通知)
        AutoNetUtil.doGet("/api/message/getMessages", params, new RefreshCallback());
    }

    /**
     * 加载数据
     */
    private void loadMore() {
        // Transparency is not reset here, so the loader keeps whatever setting was last applied.
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("limit", 10);//数量
        // minTime is passed as returned by the adapter, without unboxing.
        params.put("minTime", mAdapter.getMinTime());//最小时间(最旧通知)
        AutoNetUtil.doGet("/api/message/getMessages", params, new LoadMoreCallback());
    }

    /**
     * 顶部标题栏 数量
     *
     * @param count 未读信息数量
     */
    private void updateUnReadCount(Integer count) {
        // A null count is shown as 0; for example, a count of 3 yields "通知中心（3）".
        count = count == null ? 0 : count;
        titleBar.setCenterTitle("通知中心（" + count + "）");
    }

    /***************************************
     **************已读状态变化*****************
     ***************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageReadStatusChanged(MessageReadStatusChangedEvent event) {
        // Forced refresh, so a status change re-fetches from maxTime 0 and replaces the list.
        refresh(true);
    }

    /***************************************
     **************加载更多*****************
     ***************************************/

    private class LoadMoreCallback implements IAutoNetDataCallBack<NoticeResponse> {
        /**
         * Rows arriving or a failed request end with loadMoreFinish(false, true). An empty result
         * ends with loadMoreFinish(false, false), so the footer reaches its end state.
         */
        @Override
        public void onSuccess(NoticeResponse entity) {
            NoticeBody data = entity.getData();
            if (data == null) {
                // A missing body skips the title update and ends load-more as empty.
                onEmpty();
                return;
            }
            /**顶部标题栏 数量**/
            Integer count = data.getCount();
            // The unread count updates even when this page brings no rows.
            updateUnReadCount(count);
            List<NoticeEntity> notice = data.getNotice();
            if (notice == null || notice.isEmpty()) {
                onEmpty();
                return;
            }
            // Older notices are appended after the rows already shown.
            mAdapter.addAll(notice);
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerEmpty();
            loadMoreLayout.loadMoreFinish(false, false);
        }
    }

    /***************************************
     **************刷新数据*****************
     ***************************************/

    private class RefreshCallback implements IAutoNetDataCallBack<NoticeResponse> {
        @Override
        public void onSuccess(NoticeResponse entity) {
            NoticeBody data = entity.getData();
            if (data == null) {
                // A missing body is treated as empty, which keeps any rows already shown.
                onEmpty();
                return;
            }
            /**顶部标题栏 数量**/
            Integer count = data.getCount();
            // The title count updates before the row check, so an empty page still refreshes the
            // count.
            updateUnReadCount(count);
            List<NoticeEntity> notice = data.getNotice();
            if (notice == null || notice.isEmpty()) {
                // An empty page does not clear the list; old rows stay, and the empty view appears
                // only when none are shown.
                onEmpty();
                return;
            }
            // The whole list is replaced with this page, dropping rows loaded earlier by loadMore.
            mAdapter.replaceAll(notice);
            // Re-enables load-more, since a prior empty page may have left the footer in its end
            // state.
            loadMoreLayout.loadMoreFinish(false, true);
            refreshLayout.refreshComplete();
            mEmptyLayout.showContent();
            // After content first shows, later loading overlays are transparent over the list.
            mEmptyLayout.setIsLoadingTransparent(true);
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            refreshLayout.refreshComplete();
            // Failure keeps stale rows visible; the full error view shows only with an empty list.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showError();
            }
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerEmpty();
            refreshLayout.refreshComplete();
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showEmpty();
            }
        }
    }

    /***************************************
     **************设置全部已读*****************
     ***************************************/

    private class MessageSetReadCallback implements IAutoNetDataCallBack {
        public MessageSetReadCallback() {
            // The overlay blocks the list until the mark-all request returns.
            mEmptyLayout.showLoading();
            mEmptyLayout.setIsLoadingTransparent(true);
        }

        @Override
        public void onSuccess(Object o) {
            mEmptyLayout.showContent();
        }

        /**
         * Errors are reported, then content is restored, as in the other outcomes.
         */
        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            mEmptyLayout.showContent();
        }
    }
}
