package com.valretor.adt.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.selrizo.commonlibrary.activity.BaseActivity;
import cn.selrizo.commonlibrary.util.AppManager;

import com.jaeger.library.StatusBarUtil;

/**
 * App page base: every page is tracked by AppManager from creation to destruction, so screens can
 * be closed by class (AppManager.remove / removeAllExcludeAppoint).
 */
public abstract class BaseAdtActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before the hooks run, so a page is tracked even while it is being built.
        AppManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Default status bar: the theme already paints it in the title bar's blue, so only light icons
     * are asked for. Pages drawing under the status bar override this.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
