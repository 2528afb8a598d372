// Stand-in for carbs ExpandableTextView (library not served): a TextView that folds a long text to
// its first MAX_LINES_ON_SHRINK lines, ending them with "..." and a "展开" hint, and on a click
// toggles between that folded text and the full text followed by a "收起" hint.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Texts that fit in MAX_LINES_ON_SHRINK lines are shown as they are and a click changes nothing.
 * Line breaking uses the view's width once it is laid out, before that the width passed to
 * updateForRecyclerView.
 */
public class ExpandableTextView extends TextView {

    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 2;
    private static final String ELLIPSIS = "...";
    private static final String HINT_EXPAND = " 展开";
    private static final String HINT_SHRINK = " 收起";
    private static final int HINT_COLOR = 0xFF3F6FBF;

    private CharSequence mOrigText = "";
    private int mCurrState = STATE_SHRINK;
    private int mFutureTextViewWidth = 0;
    /**
     * Whether the last layout needed more lines than the folded text has.
     */
    private boolean mFoldable = false;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mFoldable) {
                    return;
                }
                mCurrState = mCurrState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
                refresh();
            }
        });
    }

    /**
     * Sets the text in a reused row. futureTextViewWidth is the width in px used for line breaking
     * until the view has its own; expandState is STATE_SHRINK or STATE_EXPAND.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        mOrigText = text == null ? "" : text;
        mFutureTextViewWidth = futureTextViewWidth;
        mCurrState = expandState;
        refresh();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Re-fold for the real width; posted, since the text cannot change inside a layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    private void refresh() {
        setText(buildText());
    }

    private CharSequence buildText() {
        mFoldable = false;
        if (TextUtils.isEmpty(mOrigText)) {
            return mOrigText;
        }
        int width = getWidth() > 0 ? getWidth() : mFutureTextViewWidth;
        width = width - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return mOrigText;
        }
        TextPaint paint = getPaint();
        Layout layout = new StaticLayout(mOrigText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            return mOrigText;
        }
        mFoldable = true;

        SpannableStringBuilder builder;
        String hint;
        if (mCurrState == STATE_EXPAND) {
            builder = new SpannableStringBuilder(mOrigText);
            hint = HINT_SHRINK;
        } else {
            // Cut the last kept line so that it still has room for "..." and the hint.
            int lineStart = layout.getLineStart(MAX_LINES_ON_SHRINK - 1);
            int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
            float tailWidth = paint.measureText(ELLIPSIS + HINT_EXPAND);
            while (end > lineStart && (mOrigText.charAt(end - 1) == '\n'
                    || paint.measureText(mOrigText, lineStart, end) + tailWidth > width)) {
                end--;
            }
            builder = new SpannableStringBuilder(mOrigText.subSequence(0, end));
            builder.append(ELLIPSIS);
            hint = HINT_EXPAND;
        }
        int hintStart = builder.length();
        builder.append(hint);
        builder.setSpan(new ForegroundColorSpan(HINT_COLOR), hintStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
