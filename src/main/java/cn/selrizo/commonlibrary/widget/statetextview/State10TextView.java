/*
 * Adds ten custom, mutually exclusive drawable states to a text view, so that state-list drawables
 * and color lists on it can change look through the attributes state1 to state10. Each showStateN
 * call clears every flag, sets one, and asks the framework to rebuild the drawable state.
 * onCreateDrawableState then appends the attribute of each set flag to the inherited states. The
 * flags are shared between the setters and that callback, so they must change before
 * refreshDrawableState is called.
 */
package cn.selrizo.commonlibrary.widget.statetextview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.selrizo.commonlibrary.R;

/**
 * 支持十种自定义状态的TextView
 */
public class State10TextView extends AppCompatTextView {

    /**
     * Each array holds one attribute id, the form mergeDrawableStates expects; STATEn pairs with
     * the field mStaten.
     */
    private static final int[] STATE1 = {R.attr.state1};

    private static final int[] STATE2 = {R.attr.state2};

    private static final int[] STATE3 = {R.attr.state3};

    private static final int[] STATE4 = {R.attr.state4};

    private static final int[] STATE5 = {R.attr.state5};

    private static final int[] STATE6 = {R.attr.state6};

    private static final int[] STATE7 = {R.attr.state7};

    private static final int[] STATE8 = {R.attr.state8};

    private static final int[] STATE9 = {R.attr.state9};

    private static final int[] STATE10 = {R.attr.state10};

    /**
     * Flags read by onCreateDrawableState; the show methods leave at most one of them true, and
     * all are false after construction or clearState.
     */
    private boolean mState1;

    private boolean mState2;

    private boolean mState3;

    private boolean mState4;

    private boolean mState5;

    private boolean mState6;

    private boolean mState7;

    private boolean mState8;

    private boolean mState9;

    private boolean mState10;

    public State10TextView(Context context) {
        this(context, null);
    }

    public State10TextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public State10TextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 展示状态一
     */
    public void showState1() {
        // Clearing first keeps the states exclusive; without it a state shown earlier would stay
        // merged, and a selector could still match it.
        clearState();
        mState1 = true;
        // Makes the framework call onCreateDrawableState again and apply the new state set to the
        // background and text colors.
        refreshDrawableState();
    }

    /**
     * 展示状态二
     */
    public void showState2() {
        clearState();
        mState2 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态三
     */
    public void showState3() {
        clearState();
        mState3 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态四
     */
    public void showState4() {
        clearState();
        mState4 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态五
     */
    public void showState5() {
        clearState();
        mState5 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态六
     */
    public void showState6() {
        clearState();
        mState6 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态七
     */
    public void showState7() {
        clearState();
        mState7 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态八
     */
    public void showState8() {
        clearState();
        mState8 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态九
     */
    public void showState9() {
        clearState();
        mState9 = true;
        refreshDrawableState();
    }

    /**
     * 展示状态十
     */
    public void showState10() {
        clearState();
        mState10 = true;
        refreshDrawableState();
    }

    /**
     * 清除所有状态
     */
    public void clearState() {
        mState1 = false; // 状态一
        mState2 = false; // 状态二
        mState3 = false; // 状态三
        mState4 = false; // 状态四
        mState5 = false; // 状态五
        mState6 = false; // 状态六
        mState7 = false; // 状态七
        mState8 = false; // 状态八
        mState9 = false; // 状态九
        mState10 = false;
        // Lets the view fall back to its default look; inside a show method this refresh is
        // followed by a second one with the new flag set.
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {

        // Ten extra slots leave room for all ten custom states, because mergeDrawableStates writes
        // into free slots of this array in place.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 10);

        if (mState1)
            mergeDrawableStates(drawableState, STATE1);
        if (mState2)
            mergeDrawableStates(drawableState, STATE2);
        if (mState3)
            mergeDrawableStates(drawableState, STATE3);
        if (mState4)
            mergeDrawableStates(drawableState, STATE4);
        if (mState5)
            mergeDrawableStates(drawableState, STATE5);
        if (mState6)
            mergeDrawableStates(drawableState, STATE6);
        if (mState7)
            mergeDrawableStates(drawableState, STATE7);
        if (mState8)
            mergeDrawableStates(drawableState, STATE8);
        if (mState9)
            mergeDrawableStates(drawableState, STATE9);
        if (mState10)
            mergeDrawableStates(drawableState, STATE10);

        return drawableState;
    }


}
