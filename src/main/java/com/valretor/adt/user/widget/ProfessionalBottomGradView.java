/*
 * Shows a row of item views, one per ProfessionalBottomItemEntity, using the inflate, bind and
 * listener hooks of BaseCostomViewEnter. Each item shows either an image, when its entity is
 * marked as having content, or a placeholder container. It also shows a download button only when
 * the entity asks for one, plus a title. Taps on the item and on its download button go to the
 * optional callback with the item's position and entity. Callers use the public
 * updateItemInfo(sign, isLocal, url) to mark matching items as filled and set their image source.
 * That method changes the entities that getDataByView returns for each child and then redraws
 * those children.
 */
package com.valretor.adt.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.widget.viewenter.BaseCostomViewEnter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;

public class ProfessionalBottomGradView extends BaseCostomViewEnter<ProfessionalBottomGradView.ProfessionalBottomItemEntity> {

    /**
     * Stays null until setCallback is called, and clicks are ignored while it is null.
     */
    private OnItemClickedCallback callback;

    public ProfessionalBottomGradView(Context context) {
        super(context);
    }

    public ProfessionalBottomGradView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfessionalBottomGradView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createEnterView(ProfessionalBottomItemEntity entity) {
        return View.inflate(mContext, R.layout.item_professional, null);
    }

    @Override
    protected void bindData(View view, ProfessionalBottomItemEntity entity) {
        super.bindData(view, entity);
        // The base class binds first, then this class fills the item's image, placeholder,
        // download button and title from the entity.
        updateItemInfo(view, entity);
    }

    @Override
    protected void registerListener(View view, final int i, final ProfessionalBottomItemEntity entity) {
        // Both listeners capture this item's position i and its entity, so a callback always gets
        // the values from bind time, not from a later lookup.
        TextView tvDown = view.findViewById(R.id.tvDown);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onClickedItem(v, i, entity);
                }
            }
        });

        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onClickedDown(v, i, entity);
                }
            }
        });
    }


    /**
     * Checks every child, and all children whose entity has this sign are updated, not just the
     * first. For example, with children of signs 1, 2 and 2, a call with sign 2 fills both of the
     * last two. Each match is marked as having content, so its image replaces the placeholder.
     */
    public void updateItemInfo(int sign, boolean isLocal, String url) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // A child with no entity is skipped.
            ProfessionalBottomItemEntity entity = getDataByView(childAt);

            if (null != entity && entity.sign == sign) {
                entity.setHaveMsg(true);
                entity.setLocal(isLocal);
                entity.setUrl(url);
                updateItemInfo(childAt, entity);
            }
        }
    }


    /**
     * Renders an entity's current state into an item view, and may be called again whenever the
     * entity changes.
     */
    private void updateItemInfo(View view, ProfessionalBottomItemEntity entity) {
        SimpleDraweeView simpleDraweeView = view.findViewById(R.id.simpleDraweeView);
        TextView tvItemTitle = view.findViewById(R.id.tvItemTitle);
        LinearLayout llContainer = view.findViewById(R.id.llContainer);
        TextView tvDown = view.findViewById(R.id.tvDown);

        boolean isHaveMsg = entity.isHaveMsg;
        // The image and the placeholder container are exclusive: exactly one of them is visible.
        simpleDraweeView.setVisibility(isHaveMsg ? View.VISIBLE : View.GONE);
        llContainer.setVisibility(isHaveMsg ? View.GONE : View.VISIBLE);

        tvDown.setVisibility(entity.isNeedDownFile ? View.VISIBLE : View.GONE);

        // A local entity loads its url through FrescoUtil.loadFileImage, and any other entity's
        // url is set as an image URI. Appending "" means a null url is passed as the text "null".
        if (entity.isLocal) {
            FrescoUtil.loadFileImage(simpleDraweeView, entity.url + "");
        } else {
            simpleDraweeView.setImageURI(entity.url + "");
        }
        // A null title is shown as the text "null", because appending "" converts it.
        tvItemTitle.setText(entity.title + "");
    }

    public void setCallback(OnItemClickedCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives item taps and download-button taps, each with the tapped view, the item's position
     * and its entity.
     */
    public interface OnItemClickedCallback {
        void onClickedItem(View view, int position, ProfessionalBottomItemEntity entity);

        void onClickedDown(View view, int position, ProfessionalBottomItemEntity entity);
    }

    /**
     * Holds the mutable state of one item, and updateItemInfo changes it in place.
     */
    public static class ProfessionalBottomItemEntity {
        /**
         * Matched by updateItemInfo; it is not required to be unique, and every item with the same
         * sign is updated together.
         */
        private int sign;
        /**
         * Chooses how url is loaded: as a file when true, as a URI when false.
         */
        private boolean isLocal;
        private String title;
        /**
         * When true, the image is visible and the placeholder container is hidden.
         */
        private boolean isHaveMsg;
        private boolean isNeedDownFile;
        private String url;

        /**
         * Creates an item with no content and no download button; url is null and isLocal is
         * false.
         */
        public ProfessionalBottomItemEntity(int sign, String title) {
            this.sign = sign;
            this.title = title;
            this.isHaveMsg = false;
            this.isNeedDownFile = false;
        }

        /**
         * isHaveMsg keeps its Java default of false here.
         */
        public ProfessionalBottomItemEntity(int sign, String title, boolean isNeedDownFile) {
            this.sign = sign;
            this.title = title;
            this.isNeedDownFile = isNeedDownFile;
        }

        public ProfessionalBottomItemEntity(int sign, String title, boolean haveMsg, String url, boolean isNeedDownFile) {
            this.sign = sign;
            this.title = title;
            this.isHaveMsg = haveMsg;
            this.url = url;
            this.isNeedDownFile = isNeedDownFile;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isHaveMsg() {
            return isHaveMsg;
        }

        public void setHaveMsg(boolean haveMsg) {
            isHaveMsg = haveMsg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isNeedDownFile() {
            return isNeedDownFile;
        }

        public void setNeedDownFile(boolean needDownFile) {
            isNeedDownFile = needDownFile;
        }
    }
}
