/*
 * Binds one product review per row: star mark, time, nickname, text, a circular avatar, up to four
 * photos, a delete icon shown only to the signed-in author, and the first reply. The delete icon
 * and all four photo views are registered as child clicks, so taps on them reach the adapter's
 * item-child click listener instead of the row click.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.CommentListResponse;
import com.weltetia.thornpear.utils.ImageLoadUtils;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.CommentStar;

/**
 * 评价列表适配器
 */
public class CommentAdapter extends BaseQuickAdapter<CommentListResponse.ListBean, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse.ListBean item) {
        ((CommentStar) helper.getView(R.id.comment_star)).setMark(item.getComment().getStar());
        // In this library's view holder, setGone(id, true) makes the view VISIBLE and false makes
        // it GONE, so empty review text collapses its text view rather than leaving a blank gap.
        helper.setText(R.id.tv_comment_time, item.getComment().getAddTime())
                .setText(R.id.tv_comment_content,item.getComment().getContent()).setGone(R.id.tv_comment_content,!TextUtils.isEmpty(item.getComment().getContent()))
                .setText(R.id.tv_user_nick,item.getComment().getNickname())
                .addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.iv_one)
                .addOnClickListener(R.id.iv_two).addOnClickListener(R.id.iv_three)
                .addOnClickListener(R.id.iv_four);
        ImageView ivHead = helper.getView(R.id.cir_image);
        // Glide shows the default head while loading and when loading fails, and CircleCrop crops
        // the avatar to a circle.
        Glide.with(mContext)
                .load(item.getComment().getAvatar())
                .placeholder(R.drawable.img_evaluate_default_head)
                .error(R.drawable.img_evaluate_default_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);
        // Pics is one comma-separated string: for "a.jpg,b.jpg" the first two slots load those
        // paths, the third and fourth are given "", and any path after the fourth is ignored.
        if (!TextUtils.isEmpty(item.getComment().getPics())) {
            String[] images = new String[0];
            if (item.getComment().getPics() != null) {
                images = item.getComment().getPics().split(",");
            }
            ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_one), images.length > 0 ? images[0] : "");

            ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_two), images.length > 1 ? images[1] : "");

            ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_three), images.length > 2 ? images[2] : "");

            ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_four), images.length > 3 ? images[3] : "");

            helper.setGone(R.id.ll_images, true);
        } else {
            helper.setGone(R.id.ll_images, false);
        }

        // The delete icon is visible only when a stored user exists and its id equals the review's
        // author id; in every other case it is GONE.
        if (SpUtils.getUserInfo(mContext) != null
                && SpUtils.getUserInfo(mContext).getId().equals(item.getComment().getUserId())) {
            helper.setGone(R.id.iv_delete, true);
        } else {
            helper.setGone(R.id.iv_delete, false);
        }

        // Only the first reply is shown, even when the list holds several.
        if (!item.getReply().isEmpty()) {
            helper.setGone(R.id.ll_reply, true);
            helper.setText(R.id.tv_reply, item.getReply().get(0).getContent());
        } else {
            helper.setGone(R.id.ll_reply, false);
        }
    }
}
