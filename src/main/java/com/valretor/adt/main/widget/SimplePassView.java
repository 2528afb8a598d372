/*
 * Six single-character EditTexts, inflated from a layout, act as one code entry field. Each box is
 * tagged with its index 0-5. A TextWatcher and a key listener use that index to move focus forward
 * after typing and back after deleting. After each edit, notifyChanged joins all boxes into
 * mResult and tells the OnPassWordListener whether every box is filled. getResult returns the last
 * joined value.
 */
package com.valretor.adt.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valretor.adt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单密码输入控件-暂时6位密码输入
 */

public class SimplePassView extends LinearLayout {

    public SimplePassView(Context context) {
        this(context, null);
    }

    public SimplePassView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // initView must run first, because registerListener reads the index tags it sets and
        // InputKeyListener looks up its box in mPassEdits while being built.
        initView();
        registerListener();
    }

    private void initView() {
        // The list order is the password order, and each box's position in it equals its tag.
        mPassEdits = new ArrayList<>(6);
        inflate(mContext, R.layout.view_simple_password, this);

        EditText etPosition0 = (EditText) findViewById(R.id.etPosition0);
        EditText etPosition1 = (EditText) findViewById(R.id.etPosition1);
        EditText etPosition2 = (EditText) findViewById(R.id.etPosition2);
        EditText etPosition3 = (EditText) findViewById(R.id.etPosition3);
        EditText etPosition4 = (EditText) findViewById(R.id.etPosition4);
        EditText etPosition5 = (EditText) findViewById(R.id.etPosition5);
        mPassEdits.add(etPosition0);
        mPassEdits.add(etPosition1);
        mPassEdits.add(etPosition2);
        mPassEdits.add(etPosition3);
        mPassEdits.add(etPosition4);
        mPassEdits.add(etPosition5);

        int length = mPassEdits.size();
        for (int i=0;i<length;++i) {
            mPassEdits.get(i).setTag(i);
        }
    }

    private void registerListener() {

        int position;
        for (EditText edit : mPassEdits) {
            // Reads the Integer index set in initView so each listener knows which box it serves.
            position = (int) edit.getTag();
            edit.addTextChangedListener(new InputCallback(position));
            edit.setOnKeyListener(new InputKeyListener(position));
        }
    }

    /** 返回。已经组装好的密码 */
    public String getResult() {
        // Null until the first notifyChanged; after that it holds the joined text of all six
        // boxes.
        return mResult;
    }

    /** 清空 */
    public void clear() {
        for (EditText edit : mPassEdits) {
            // setText runs each box's watcher, which reports the change; focus then returns to the
            // first box.
            edit.setText("");
        }
        mPassEdits.get(0).requestFocus();
    }

    private class InputCallback implements TextWatcher {

        private int mPosition; // 0 - 5

        public InputCallback(int position) {
            this.mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Keeps one character per box. If "7" is typed into a box already holding "4", the
            // text is "47"; delete(0,1) drops the older first character so "7" remains, and
            // editing s runs this watcher again with the shortened text.
            EditText edit = mPassEdits.get(mPosition);
            int curInputLength = edit.getText().toString().length();
            if (curInputLength <= 0) {
                // An emptied box moves focus back one box, and box 0 keeps focus because the index
                // is clamped at 0.
                int nxtPosition = mPosition-1;
                nxtPosition = Math.max(0, nxtPosition);
                // 跳上一个
                mPassEdits.get(nxtPosition).requestFocus();
                // 通知变化
                notifyChanged();
            } else {
                // 删除多余的[超过长度1，就删除其他的，只保留第1位]
                if (curInputLength > 1)
                    s.delete(0, 1);// 删除后
                // 跳下一个
                int nxtPosition = mPosition+1;
                // Clamping at 5 leaves focus on the last box once it is filled.
                nxtPosition = Math.min(5, nxtPosition);
                mPassEdits.get(nxtPosition).requestFocus();
                // 通知变化
                notifyChanged();
            }
        }
    }

    /** 点击删除等事件的监听 */
    private class InputKeyListener implements View.OnKeyListener {
        private int mPosition; // 0 - 5
        private EditText mSelf;

        public InputKeyListener(int position) {
            this.mPosition = position;
            this.mSelf = mPassEdits.get(position);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean isHandleLeave = false; // 是否处理了回退

            int curInputLength = mSelf.getText().toString().length();
            // Only an empty box handles backspace. A non-empty box lets the EditText delete its
            // character, and its watcher then moves focus.
            if (curInputLength <= 0) { // 当前输入框内容为空， 然后才进行我们的操作
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        int prePosition = mPosition-1;
                        prePosition = Math.max(0, prePosition);
                        // From box 0, focus stays on box 0.
                        mPassEdits.get(prePosition).requestFocus();
                        isHandleLeave = true;
                    }
                }
            }
            // Returning true consumes the key event. Every other key or state returns false so the
            // EditText handles it normally.
            return isHandleLeave;
        }
    }

    /** 输入框被聚焦事件的监听 */
    private class InputFocusChangeListener implements View.OnFocusChangeListener {
        private int mPosition; // 0 - 5
        private EditText mSelf;

        public InputFocusChangeListener(int position) {
            this.mPosition = position;
            this.mSelf = mPassEdits.get(position);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Places the cursor after any existing character when the box gains focus.
            mSelf.setSelection(mSelf.length());
        }
    }

    /** 通知密码改变 */
    private void notifyChanged() {

        StringBuffer buf = new StringBuffer(6);
        boolean isComplete = true; // 输入完成
        String text;
        for (EditText edit : mPassEdits) {
            text = edit.getText().toString();
            buf.append(text);
            // 是否输入完成
            if (isComplete) {
                int length = text.length();
                // Any empty box makes isComplete false. For example, boxes "1", "2" and four empty
                // boxes give "12" and false; six filled boxes give a six-character string and
                // true.
                if (length <= 0)
                    isComplete = false;
            }
        }

        mResult = buf.toString();
        // 通知
        if (mListener != null)
            mListener.passwordChanged(mResult, isComplete);
    }
    private String mResult; // 结果

    private Context mContext;
    private List<EditText> mPassEdits;
    private OnPassWordListener mListener;

    public void setListener(OnPassWordListener listener) {
        this.mListener = listener;
    }

    public interface OnPassWordListener {
        void passwordChanged(String password, boolean isComplete);
    }
}
