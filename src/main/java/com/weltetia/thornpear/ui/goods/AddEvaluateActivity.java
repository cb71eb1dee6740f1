/*
 * Screen for reviewing the goods of an order: each product passed in the Intent becomes an
 * AddEvaluateRequest row that starts at five stars and is followed, in a four-column grid, by its
 * image cells, beginning with an add cell. Tapping the add cell records checkPosition and opens
 * PictureSelector; onActivityResult uses that position to find the owning row, picks each image's
 * cut, original or compressed path and uploads them, and the returned URLs become new image cells.
 * Tapping any other image cell offers removal. Submitting joins each row's image URLs into its
 * pics field and posts all rows as one JSON array.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.event.OrderRefreshEvent;
import com.weltetia.thornpear.http.EntityListRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.request.AddEvaluateRequest;
import com.weltetia.thornpear.model.request.EvaluateImageReq;
import com.weltetia.thornpear.model.response.UploadFilesRes;
import com.weltetia.thornpear.ui.goods.adapter.EvaluateAdapter;
import com.weltetia.thornpear.utils.GlideEngine;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.utils.StringBulderUtils;
import com.weltetia.thornpear.widget.CancelBottomPopupWindow;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddEvaluateActivity extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @BindView(R.id.tv_commit_evaluate)
    TextView mTvCommitEvaluate;

    /**
     * Goods passed in under the "orderInfo" extra; initView loops over it directly, so the
     * launching Intent must carry that extra.
     */
    private ArrayList<OrderChildEntity> mEntities;

    private EvaluateAdapter mEvaluateAdapter;

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * List handed to EvaluateAdapter; uploadFiles inserts new image cells into it and then
     * notifies the adapter.
     */
    private ArrayList<MultiItemEntity> mList;

    /**
     * Adapter position of the last tapped add cell, read later in onActivityResult and
     * uploadFiles, so it must still point at that cell when the picker returns.
     */
    private int checkPosition;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    protected void initView() {
        mEntities = getIntent().getParcelableArrayListExtra("orderInfo");

        List<AddEvaluateRequest> requests = new ArrayList<>();
        for (OrderChildEntity entity : mEntities) {
            AddEvaluateRequest request = new AddEvaluateRequest();
            request.setGoodsName(entity.getName());
            request.setGoodsImg(entity.getPicUrl());
            request.setGoodsId(entity.getId());
            request.setOrderId(entity.getOrderId());
            // Every row gets the id from the stored user info.
            request.setUserId(SpUtils.getUserInfo(this).getId());
            request.setStar(5);
            requests.add(request);
        }

        mList = setListData(requests);

        mEvaluateAdapter = new EvaluateAdapter(mList);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Image items (EvaluateAdapter.ITEM_IMAGES) take one cell, everything else spans the whole row
        mEvaluateAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int itemViewType = mEvaluateAdapter.getItemViewType(position);
            if (itemViewType != EvaluateAdapter.ITEM_IMAGES) {
                return manager.getSpanCount();
            }
            return 1;
        });
        mEvaluateAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemViewType = mEvaluateAdapter.getItemViewType(position);
            if (itemViewType == EvaluateAdapter.ITEM_IMAGES) {
                checkPosition = position;
                EvaluateImageReq item = (EvaluateImageReq) mEvaluateAdapter.getItem(position);
                // A non-zero addPic marks the add cell created in setListData; any other image
                // cell holds an uploaded picture.
                if (item.getAddPic() != 0) {
                    // The request code must match the case in onActivityResult.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .isOriginalImageControl(true)// 是否显示原图控制
                            .isMultipleSkipCrop(true)// 多图裁剪是否可跳过
                            .maxSelectNum(4)// 最大图片选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .openClickSound(true)// 是否开启点击声音
                            .enableCrop(true)// 是否裁剪
                            .cutOutQuality(70)// 裁剪输出质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .previewEggs(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // Other image cells go through a confirmation popup before they are removed
                    // from the adapter.
                    new CancelBottomPopupWindow(this, () -> {
                        mEvaluateAdapter.remove(position);
                    });
                }
            }
        });
        mRvEvaluate.setLayoutManager(manager);
        mRvEvaluate.setAdapter(mEvaluateAdapter);
        // Expanding shows every row's sub-items, so the add cells appear in the grid.
        mEvaluateAdapter.expandAll();
    }

    @OnClick(R.id.tv_commit_evaluate)
    public void onViewClicked() {
        commitEvaluate();
    }

    /**
     * Rebuilds pics for each row from its current sub-items, so removals and new uploads are
     * reflected; only AddEvaluateRequest entries are collected, and the image cells in the flat
     * data are skipped at the top level.
     */
    private void commitEvaluate() {
        List<AddEvaluateRequest> list = new ArrayList<>();

        List<MultiItemEntity> data = mEvaluateAdapter.getData();
        for (MultiItemEntity entity : data) {
            if (entity instanceof AddEvaluateRequest) {
                AddEvaluateRequest request = (AddEvaluateRequest) entity;
                List<String> pics = new ArrayList<>();
                List<EvaluateImageReq> subItems = request.getSubItems();
                for (EvaluateImageReq req : subItems) {
                    // Cells with null or empty pics are left out, so only non-empty values are
                    // joined.
                    if (!TextUtils.isEmpty(req.getPics())) {
                        pics.add(req.getPics());
                    }
                }
                request.setPics(StringBulderUtils.listToString(pics));
                list.add(request);
            }
        }
        StringRequest request = new StringRequest(GoodsUrlConfig.ADD_COMMENT, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(list));

        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String obj) {
                // On success the caller receives RESULT_OK, an OrderRefreshEvent is posted on the
                // default EventBus for its subscribers, and the screen closes.
                setResult(RESULT_OK);
                EventBus.getDefault().post(new OrderRefreshEvent());
                RxToast.normal("评价成功");
                onBackPressed();
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }

    /**
     * Gives each request one add-image cell as its first sub-item; with products A and B the
     * result is [A, B], each owning one add cell, which expandAll later shows.
     */
    private ArrayList<MultiItemEntity> setListData(List<AddEvaluateRequest> result) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        for (AddEvaluateRequest evaluateRequest : result) {
            EvaluateImageReq imageReq = new EvaluateImageReq();
            imageReq.setAddPic(R.drawable.icon_upload_pictures);
            evaluateRequest.addSubItem(imageReq);
            list.add(evaluateRequest);
        }
        return list;
    }

    private void uploadFiles(AddEvaluateRequest addEvaluateRequest, List<String> paths) {

        // Sends all chosen files as one multipart "files" field in a single POST; the reply is
        // parsed as a list of UploadFilesRes.
        EntityListRequest<UploadFilesRes> request = new EntityListRequest<>(GoodsUrlConfig.UPLOAD_FILES, RequestMethod.POST
                , UploadFilesRes.class);
        List<Binary> list = new ArrayList<>();
        for (String path : paths) {
            list.add(new FileBinary(new File(path)));
        }
        request.add("files", list);

        request(request, new HttpCallback<List<UploadFilesRes>>() {
            @Override
            public void onResponse(List<UploadFilesRes> objList) {
                for (UploadFilesRes obj : objList) {
                    EvaluateImageReq imageReq = new EvaluateImageReq(obj.getUrl());
                    // Index 0 puts the newest image first among the row's sub-items, keeping the
                    // add cell last.
                    addEvaluateRequest.addSubItem(0, imageReq);
                    // Inserting at checkPosition places each new cell before the tapped add cell
                    // in the flat list; the same cell, so removing it also drops it from the review.
                    mList.add(checkPosition, imageReq);
                    // Refreshed after each insert; with checkPosition 3 and replies A then B, A
                    // lands at 3 and pushes the add cell to 4, then B lands at 3, giving B, A,
                    // add, which matches the row's sub-item order.
                    mEvaluateAdapter.notifyDataSetChanged();
                    mEvaluateAdapter.expandAll();
                }
            }

            @Override
            public void onFail(Result<List<UploadFilesRes>> result) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // getParentPosition walks from the tapped add cell to the row that owns it, so
                    // the images are attached to the right product.
                    int parentPosition = mEvaluateAdapter.getParentPosition(mEvaluateAdapter.getItem(checkPosition));
                    AddEvaluateRequest item = (AddEvaluateRequest) mEvaluateAdapter.getItem(parentPosition);
                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> path = new ArrayList<>();
                    // Path choice: a cut but uncompressed image uses the cut path, any other
                    // uncompressed image uses the original path, and a compressed image uses the
                    // compressed path.
                    for (LocalMedia media : selectList) {
                        if (media.isCut() && !media.isCompressed()) {
                            path.add(media.getCutPath());
                        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                            path.add(media.getPath());
                        } else {
                            path.add(media.getCompressPath());
                        }
                    }
                    // This case falls through to default, which only breaks.
                    uploadFiles(item, path);
                default:
                    break;
            }
        }
    }
}
