/*
 * Lists a goods item's comments page by page, with pull-to-refresh, image preview and deletion of
 * single comments. page is shared state: a refresh resets it to 1, onLoadMoreRequested increments
 * it, and getCommentList reads it to decide between replacing and appending rows, stepping it back
 * when a later page fails. A tap on a comment's image builds a LocalMedia list from its
 * comma-separated pics and opens the preview at the tapped index. The delete action opens a small
 * popup whose tap calls deleteComment, which removes the row and sets RESULT_OK once the server
 * accepts.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.CommentListResponse;
import com.weltetia.thornpear.ui.goods.adapter.CommentAdapter;
import com.weltetia.thornpear.utils.DisplayUtils;
import com.weltetia.thornpear.utils.GlideEngine;
import com.weltetia.thornpear.widget.SpacesItemTopDecoration;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 评论列表
 */
public class CommentListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based number of the most recently requested page.
     */
    private int page = 1;
    private CommentAdapter mCommentAdapter;
    private int mGoodsId;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        // -1 when the extra is missing; that value is still sent as goodsId.
        mGoodsId = getIntent().getIntExtra("goodsId", -1);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.addItemDecoration(new SpacesItemTopDecoration(DisplayUtils.dip2px(10)));
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            List<LocalMedia> selectList = new ArrayList<>();
            // pics is split on commas, so "a.jpg,b.jpg" gives two entries and preview index 1
            // shows b.jpg; the list is rebuilt on every child click, including delete.
            String[] imgArray = mCommentAdapter.getItem(position).getComment().getPics().split(",");
            for (String img : imgArray) {
                LocalMedia media = new LocalMedia();
                media.setPath(img);
                selectList.add(media);
            }
            switch (v.getId()) {
                // Each image slot maps to a fixed index into the split list, first slot to 0
                // through fourth slot to 3.
                case R.id.iv_one:
                    previewImg(0, selectList);
                    break;
                case R.id.iv_two:
                    previewImg(1, selectList);
                    break;
                case R.id.iv_three:
                    previewImg(2, selectList);
                    break;
                case R.id.iv_four:
                    previewImg(3, selectList);
                    break;
                case R.id.iv_delete:
                    // Inflated without a parent; the popup builder sets its size to 80 by 50 dp.
                    View contentView = getLayoutInflater().inflate(R.layout.pop_after_sale, null, false);
                    TextView tvContent = contentView.findViewById(R.id.tv_content);
                    tvContent.setText("删除");
                    CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                            .size(DisplayUtils.dip2px(80), DisplayUtils.dip2px(50))
                            .setView(contentView)
                            .create();
                    // The adapter position is captured when the delete popup is built, so the popup
                    // closes on the first tap: a second one would delete what moved into that place.
                    tvContent.setOnClickListener(v1 -> {
                        popWindow.dissmiss();
                        deleteComment(position);
                    });
                    popWindow.showAsDropDown(v);
                    break;
            }
        });
        // Registers this activity so onLoadMoreRequested runs when the list scrolls to its end.
        mCommentAdapter.setOnLoadMoreListener(this, mRvComment);
        mRvComment.setAdapter(mCommentAdapter);

        // A refresh restarts at page 1 and passes the layout along so the callback can end the
        // refresh indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCommentList(refreshLayout);
        });

        // The first load passes null because no refresh gesture is in progress.
        getCommentList(null);
    }

    /**
     * 评论列表
     */
    private void getCommentList(RefreshLayout refreshLayout) {
        EntityRequest<CommentListResponse> request = new EntityRequest<>(GoodsUrlConfig.COMMENT_LIST, RequestMethod.GET, CommentListResponse.class);
        request.add("goodsId", mGoodsId);
        request.add("page", page);
        request(request, new HttpCallback<CommentListResponse>() {
            @Override
            public void onResponse(CommentListResponse response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces all rows, so a refresh discards pages loaded earlier; later
                // pages append.
                if (page == 1) {
                    mCommentAdapter.setEmptyView(mEmptyView);
                    mCommentAdapter.setNewData(response.getList());
                } else {
                    // A full page means more rows may exist and a short one ends loading; e.g.
                    // with limit 10, 10 rows keep load-more active while 7 rows show the end.
                    if (response.getList().size() == response.getLimit()) {
                        mCommentAdapter.addData(response.getList());
                        mCommentAdapter.loadMoreComplete();
                    } else {
                        mCommentAdapter.addData(response.getList());
                        mCommentAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFail(Result<CommentListResponse> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                // A failed later page steps the counter back so the next load-more asks for the
                // same page again; a page 1 failure only ends the refresh.
                if (page > 1) {
                    page--;
                    mCommentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 预览图片
     */
    private void previewImg(int start, List<LocalMedia> localMediaList) {
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(start, localMediaList);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before loading; onFail undoes the step if the request fails.
        page++;
        getCommentList(null);
    }


    /**
     * 删除评论
     */
    private void deleteComment(int position) {
        Map<String, Object> jsonMap = new HashMap<>();
        // The comment is found by the adapter position captured when the delete popup was built.
        jsonMap.put("id", mCommentAdapter.getItem(position).getComment().getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.DELETE_COMMENT, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(jsonMap));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                // The row is removed only after the server responds, and RESULT_OK tells the
                // caller the comment list changed.
                mCommentAdapter.remove(position);
                setResult(RESULT_OK);
            }

            @Override
            public void onFail(Result<String> s) {

            }
        });
    }

}
