package cn.selrizo.commonlibrary.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base page: sets the layout from onLayoutInflater, binds the views, then runs the init hooks in a
 * fixed order (status bar, params, views, listeners, data), like BaseFragment does.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onLayoutInflater());
        // Bound before the hooks, so every hook can use the @BindView fields.
        ButterKnife.bind(this);
        initStatusBar();
        initParams();
        initViews(savedInstanceState);
        registerListener();
        bindData();
    }

    protected void initStatusBar() {

    }

    protected void initParams() {

    }

    protected void initViews(Bundle savedInstanceState) {

    }

    protected void registerListener() {

    }

    protected void bindData() {

    }

    @LayoutRes
    protected abstract int onLayoutInflater();

}
