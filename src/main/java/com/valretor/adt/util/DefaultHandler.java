/*
 * Decides whether pull-to-refresh may start. When the content is a LoadMoreRecylerContainer,
 * refresh is allowed only while the first item of the RecyclerView inside it is fully visible. All
 * other content is left to PtrDefaultHandler.
 */
package com.valretor.adt.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 默认的 Header Handler
 */
public abstract class DefaultHandler extends PtrDefaultHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        if (content instanceof LoadMoreRecylerContainer) {
            try {
                LoadMoreRecylerContainer container = (LoadMoreRecylerContainer) content;
                // Assumes the RecyclerView is the container's first child and uses a
                // LinearLayoutManager.
                RecyclerView recyclerView = (RecyclerView) container.getChildAt(0);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, if the list is scrolled so item 3 is the first fully visible one,
                // this returns false. An empty list yields -1, so it also returns false.
                return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            } catch (Exception ex) {
                // Any failure here, such as a different child type or a null layout manager,
                // allows the refresh.
                return true;
            }
        }
        return super.checkCanDoRefresh(frame, content, header);
    }

}
