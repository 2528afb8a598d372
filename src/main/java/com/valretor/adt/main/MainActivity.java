/*
 * Hosts the main screen: a bottom menu whose entries map to fragments by an integer sign.
 * Switching hides the previous fragment and shows or adds the selected one inside flContainer.
 * initParams builds the menu entries and the sign-to-fragment map, initViews hands the entries to
 * the menu and marks that nothing is shown yet, and bindData selects the evaluation entry. Leaving
 * with the back key takes two presses within one second, tracked by mIsSureQuit and reset through
 * mHandler.
 */
package com.valretor.adt.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.main.fragment.EvaluationFragment;
import com.valretor.adt.main.widget.BottomMenuView;
import com.valretor.adt.mine.fregment.MineFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseAdtActivity {

    /**
     * Menu signs. Each fragment is added under its sign as a string tag, so evaluation uses tag
     * "1" and mine uses tag "2".
     */
    private static final int SIGN_CURRICULUM = 0x00;
    private static final int SIGN_EVALUATION = 0x01;
    private static final int SIGN_MINE = 0x02;
    @BindView(R.id.viewMenu)
    BottomMenuView viewMenu;

    private List<BottomMenuView.MenuEntity> mMenuEntities;
    /**
     * Sign-to-fragment map; switchFragment may swap in fragments that the framework restored under
     * the same tag.
     */
    private Map<Integer, Fragment> mFragments;
    /**
     * Holds -1 while no fragment has been shown yet.
     */
    private int mPreSelectedFragmentSign;
    /**
     * Stays true for one second after the first back press.
     */
    private boolean mIsSureQuit;

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public static void showActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_main;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 68, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Only the evaluation and mine entries are built, in that order, matching the two
        // fragments put below.
        mMenuEntities = new ArrayList<>(3);
        mMenuEntities.add(new BottomMenuView.MenuEntity(SIGN_EVALUATION, "测评"));
        mMenuEntities.add(new BottomMenuView.MenuEntity(SIGN_MINE, "我的"));

        mFragments = new ArrayMap<>(3);
        mFragments.put(SIGN_EVALUATION, EvaluationFragment.getInstance());
        mFragments.put(SIGN_MINE, MineFragment.getInstance());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPreSelectedFragmentSign = -1;
        viewMenu.setData(mMenuEntities);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        viewMenu.setListener(new BottomMenuView.OnMenuListener() {
            @Override
            public void onClicked(View v, BottomMenuView.MenuEntity menu) {
                int sign = menu.getSign();
                // The curriculum sign opens no fragment and only shows a toast.
                if (sign == SIGN_CURRICULUM) {
                    SingletonToastUtil.showLongToast("敬请期待");
                } else {
                    // 切换Fragment
                    switchFragment(mPreSelectedFragmentSign, sign);
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Evaluation is the entry selected at start.
        viewMenu.selectedMenu(SIGN_EVALUATION); // 默认选中测评
    }

    /**
     * 切换Fragment
     *
     * @param preSelectedSign      上一次选中的menu标识sign
     * @param currentSelectedSign 当前选中的menu标识sign
     */
    private void switchFragment(int preSelectedSign, int currentSelectedSign) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // 隐藏触发事件前添加的Fragment
        if (preSelectedSign != -1) {
            Fragment preFragment = mFragments.get(preSelectedSign);
            if (preFragment != null && preFragment.isAdded()) {
                fragmentTransaction.hide(preFragment);
            }
        }

        // Fragments restored by the framework after recreation take the place of the new
        // instances and start hidden, so only the selected one is shown below.
        for (Integer sign : new ArrayList<>(mFragments.keySet())) {
            // The loop walks a copy of the keys because it writes replacements back into
            // mFragments.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(sign));
            if (restored != null && restored != mFragments.get(sign)) {
                mFragments.put(sign, restored);
                fragmentTransaction.hide(restored);
            }
        }

        // 显示当前Fragment
        Fragment currentFragment = mFragments.get(currentSelectedSign);
        // currentSelectedSign must be a key of mFragments. A first visit adds the fragment with
        // its sign as tag, and later visits only show it. Example: selecting evaluation, then
        // mine, then evaluation adds tag 1, then hides it and adds tag 2, then hides 2 and shows
        // 1.
        if (currentFragment.isAdded()) {
            fragmentTransaction.show(currentFragment);
        } else {
            fragmentTransaction.add(R.id.flContainer, currentFragment, String.valueOf(currentSelectedSign));
        }
        fragmentTransaction.commit();

        // Remembered so that the next switch hides this fragment.
        mPreSelectedFragmentSign = currentSelectedSign;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isProcess = true;
        // Non-back keys, and a back press while mIsSureQuit is set, get the default handling, so a
        // second back press within one second leaves the screen.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || mIsSureQuit) {
            return super.onKeyDown(keyCode, event);
        }

        SingletonToastUtil.showLongToast("再次点击退出应用");
        mIsSureQuit = true;

        // After one second the flag is cleared, so a later back press prompts again.
        mHandler.sendEmptyMessageDelayed(0, 1000);

        // Returning true consumes the first back press.
        return isProcess;
    }

    /**
     * Any message clears the quit flag, since the message code is not read. The field is set
     * during construction, before any key event can reach onKeyDown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mIsSureQuit = false;
        }
    };
}
