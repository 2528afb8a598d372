/*
 * Shows a list of EnterEntity items as a grid through a RecyclerView with a GridLayoutManager and
 * an EnterAdapter. The constructor reads the XML attributes into fields, then builds the layout
 * manager and adapter from those fields, then hooks the adapter's click callback. That order
 * matters because each step uses what the one before it set up. Data and per-item changes pass
 * straight to the adapter, and adapter clicks are passed on to the OptCallback with OPT_ITEM.
 */
package cn.selrizo.commonlibrary.widget.viewenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.widget.viewenter.adapter.EnterAdapter;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import java.util.ArrayList;
import java.util.List;

public class ViewEnter extends RecyclerView {

    /**
     * Every constructor ends up in loadXmlDefaultData, which replaces this value with the
     * attribute or its default of 4.
     */
    private int mColumns = 4;
    private boolean mIsCircle = false;
    private Context mContext;
    private EnterAdapter mAdapter;
    private float mIconSize;//大小
    private float mIconWidth;//宽度
    private float mIconHeight;//高度
    private int mSecondaryTextSize;//副标题字体大小
    private OptCallback mCallback;


    public ViewEnter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        //读取属性自定义的值
        loadXmlDefaultData(attrs);
        //初始化
        initView();
        //注册点击事件
        registerListener();
    }

    public ViewEnter(Context context) {
        this(context, null);
    }

    public ViewEnter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 读取XML中默认数据
     *
     * @param attrs
     */
    private void loadXmlDefaultData(AttributeSet attrs) {
        // 加载控件的属性
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs,R.styleable.ViewEnter);

        // 获取列数
        mColumns = typedArray.getInteger(
                R.styleable.ViewEnter_columns, 4);

        // 并且获取是否用于圆形显示
        mIsCircle = typedArray.getBoolean(R.styleable.ViewEnter_is_circle,
                false);

        //获取icon 大小，宽度，高度
        mIconSize=typedArray.getDimension(R.styleable.ViewEnter_icon_size, 0);
        // Width and height default to 0 when the attribute is absent, like the single icon size
        // above.
        mIconWidth=typedArray.getDimension(R.styleable.ViewEnter_icon_width, 0);
        mIconHeight=typedArray.getDimension(R.styleable.ViewEnter_icon_height, 0);

        // 获取副标题字体大小
        mSecondaryTextSize = typedArray.getInt(
                R.styleable.ViewEnter_secondary_text_size_sp, 12);

        typedArray.recycle();
    }

    /**
     * 数据初始化
     */
    private void initView() {
        // The column count comes from the attribute read just before; nothing in this class
        // changes it afterwards.
        setLayoutManager(new GridLayoutManager(mContext,mColumns));
        mAdapter=new EnterAdapter(mContext);
        mAdapter.setIsCircle(mIsCircle);
        // Both the single icon size and the separate width and height are handed to the adapter,
        // including unset values of 0.
        mAdapter.setIconSize(mIconSize);
        mAdapter.setIconSize(mIconWidth,mIconHeight);
        mAdapter.setSecondaryTextSize(mSecondaryTextSize);
        setAdapter(mAdapter);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height spec becomes AT_MOST with Integer.MAX_VALUE >> 2, the largest size that fits
        // beside the two mode bits of a MeasureSpec. Whatever height the parent offered, the
        // RecyclerView is therefore measured as tall as all its rows.
        int measureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    /**
     * 点击事件
     */
    private void registerListener() {
        // mAdapter must already exist, which is why this runs after initView; clicks arriving with
        // no callback set are dropped.
        mAdapter.setCallback(new EnterAdapter.OnClickCallback() {
            @Override
            public void onClick(View v, EnterEntity item) {
                if(mCallback!=null){
                    mCallback.opt(v,OPT_ITEM,item);
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<EnterEntity> data) {

        // null is treated as an empty list, so the adapter always receives a list.
        if (data == null) {
            data = new ArrayList<>();
        }

        mAdapter.replaceData(data);

    }

    /**
     * 获取数据数量
     *
     * @return
     */
    public int getDataSize() {
        return mAdapter.getDataSize();
    }


    /**
     * 判断是否为空
     *
     * @return
     */
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }

    /**
     * 恢复默认数据
     */
    public void reductionDefaultData() {
        // Same as passing an empty list to setData.
        setData(new ArrayList<EnterEntity>());
    }

    /**
     * 设置大小
     */
    public void setItemSize(int width,int height){
        mAdapter.setEnterItemSize(width,height);
    }

    /**
     * 设置数据
     *
     * @param item
     */
    public void setItem(EnterEntity item) {
        mAdapter.setItem(item);
    }

    /**
     * 设置标题
     *
     * @param sign
     *            标题索引
     * @param title
     *            标题
     */
    public void setTitle(int sign, String title) {
        mAdapter.setTitle(sign, title);
    }

    /**
     * 设置副标题 可用于，解析当前的状态
     *
     * @param sign
     *            标题索引
     * @param secondaryTitle
     *            副标题
     */
    public void setSecondaryTitle(int sign, String secondaryTitle) {
        mAdapter.setSecondaryTitle(sign, secondaryTitle);
    }

    /**
     * Flag 1 (OPT_ITEM) is the only value this class sends, from registerListener.
     */
    public interface OptCallback {

        /**
         * 用于操作适配器中的对象 1 --> 点击事件
         *
         */
        void opt(View view, int flag, EnterEntity item);
    }


    /**
     * 点击事件回调
     */
    public void setCallback(OptCallback callback){
        this.mCallback=callback;
    }

    /**
     * 操作类型：点击item
     */
    public static final int OPT_ITEM = 1;
}
