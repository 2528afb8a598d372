/*
 * Base fragment that inflates its layout once, caches the view and hands the same view back on
 * every later view creation, running the subclass setup hooks only on that first inflation. It
 * also forwards each visibility-hint change to two overridable callbacks and records the latest
 * hint.
 */
package cn.selrizo.commonlibrary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    protected View mContentView;

    protected boolean mIsVisibleToUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while no view is cached. ButterKnife binds before the hooks so bound
        // fields are ready inside them, and the hooks always run in the order params, views,
        // listeners, data.
        if (mContentView == null) {
            mContentView = inflater.inflate(onLayoutInflater(), container, false);
            ButterKnife.bind(this, mContentView);
            initParams();
            initViews(savedInstanceState);
            registerListener();
            bindData();
        }

        // A reused view may still be attached to the container it had before, and a view can have
        // only one parent, so it is detached before it is returned.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
        mIsVisibleToUser = isVisibleToUser;
    }

    protected void initParams() {

    }

    protected void initViews(Bundle savedInstanceState) {

    }

    protected void registerListener() {

    }

    protected void bindData() {

    }

    protected void onFragmentInvisible() {

    }

    protected void onFragmentVisible() {

    }

    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    protected abstract int onLayoutInflater();

}
