/*
 * Drives the add-review screen, where goods rows and image rows share one list. Each goods row
 * writes the user's input straight back into its AddEvaluateRequest: the star widget's callback
 * sets the star count and a text watcher sets the trimmed comment, so the list items themselves
 * hold the form state that is later read back. Image rows show either a chosen picture or a local
 * drawable.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.request.AddEvaluateRequest;
import com.weltetia.thornpear.model.request.EvaluateImageReq;
import com.weltetia.thornpear.utils.ImageLoadUtils;
import com.weltetia.thornpear.widget.CommentStar;

import java.util.List;

/**
 * 添加评价-- 适配器
 */
public class EvaluateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys; each item's getItemType must return one of these, since the switch casts the
     * item according to its view type.
     */
    public static final int ITEM_GOODS = 0;
    public static final int ITEM_IMAGES = 1;

    public EvaluateAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_GOODS, R.layout.item_add_evaluate);
        addItemType(ITEM_IMAGES, R.layout.item_evaluate_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_GOODS:
                AddEvaluateRequest entity = (AddEvaluateRequest) item;
                ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_goods), entity.getGoodsImg());

                helper.setText(R.id.tv_goods_name, entity.getGoodsName());

                CommentStar star = helper.getView(R.id.comment_star);
                star.setStarChangeLister(new CommentStar.StarChangeLister() {
                    @Override
                    public void onChangeLister(float mark) {
                        // The mark is stored as an int, so a mark of 4.5 is saved as 4.
                        entity.setStar((int) mark);
                    }
                });

                // Restores this goods' saved star, so a recycled row does not keep the mark of the
                // goods it showed before.
                star.setMark(entity.getStar());

                EditText editText = helper.getView(R.id.et_goods_evaluate);
                // A recycled row drops its former goods' watcher and shows this goods' text.
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
                // The saved text is set while no watcher is attached, so loading it does not fire
                // afterTextChanged and write back into the entity.
                editText.setText(entity.getContent());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The text is trimmed on every edit, so leading and trailing spaces never
                        // reach the saved content.
                        entity.setContent(editText.getText().toString().trim());

                    }
                };
                editText.addTextChangedListener(watcher);
                // Keeping the watcher in the view's tag lets the next bind of this recycled view
                // find it and remove it.
                editText.setTag(watcher);

                break;
            case ITEM_IMAGES:
                EvaluateImageReq req = (EvaluateImageReq) item;
                // A non-empty pics path is loaded as the picture; otherwise getAddPic supplies a
                // drawable resource id that is shown instead.
                if (!TextUtils.isEmpty(req.getPics())) {
                    //用户上传
                    ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_evaluate), req.getPics());
                } else {
                    //默认图片
                    helper.setImageResource(R.id.iv_evaluate, req.getAddPic());
                }
            default:
                break;
        }
    }
}
