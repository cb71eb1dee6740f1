/*
 * Shows the signed-in user's profile and lets them edit and save it. The profile is read once into
 * mUserInfo, and every picker writes its choice straight into that object. Tapping the title's
 * right button switches the screen between read-only and edit mode. Leaving edit mode saves: if
 * the avatar points at a local file, uploadFile sends it first and passes the returned URL to
 * updateUserInfo; otherwise updateUserInfo is called directly. A new avatar comes back from the
 * image picker in onActivityResult, which only stores its local path until the next save.
 */
package com.weltetia.thornpear.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.UploadFilesRes;
import com.weltetia.thornpear.model.response.UserInfoResponse;
import com.weltetia.thornpear.utils.BottomPopupWindowUtils;
import com.weltetia.thornpear.utils.ChoiceUtils;
import com.weltetia.thornpear.utils.GlideEngine;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.utils.TextDrawableUtils;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_upload_image)
    TextView mTvUploadImage;

    /**
     * True only between the first and second tap of the title's right button. The avatar picker
     * checks it because the head image is never disabled.
     */
    private boolean isEditing;
    /**
     * Single working copy of the profile. Edits change it in place before saving, and the whole
     * object is sent to the server and cached after a successful save.
     */
    private UserInfoResponse mUserInfo;


    @Override
    protected void initView() {
        mUserInfo = SpUtils.getUserInfo(this);
        // Each tap flips isEditing. Entering edit mode enables the fields and adds right-arrow
        // drawables. Leaving it starts the save and disables the fields again.
        mRxTitle.setRightOnClickListener(v -> {
            if (!isEditing) {
                mRxTitle.setRightText("完成");
                mEtNickName.setEnabled(true);
                mEtNickName.setHint("请输入昵称");
                mTvUploadImage.setVisibility(View.VISIBLE);
                mTvBirthday.setEnabled(true);
                mTvBirthday.setHint("请选择出生日期");
                TextDrawableUtils.setDrawableRight(this, mTvBirthday, R.drawable.icon_gray_right);
                mTvSex.setEnabled(true);
                mTvSex.setHint("请选择性别");
                TextDrawableUtils.setDrawableRight(this, mTvSex, R.drawable.icon_gray_right);
                mTvArea.setEnabled(true);
                mTvArea.setHint("请选择所在地区");
                TextDrawableUtils.setDrawableRight(this, mTvArea, R.drawable.icon_gray_right);
                isEditing = true;
            } else {
                mRxTitle.setRightText("编辑");
                // After a new image is picked, the avatar holds a local path, so the save uploads
                // that file first. Otherwise the avatar value is left as it is.
                if (RxFileTool.isFileExists(mUserInfo.getAvatar())) {
                    uploadFile(mUserInfo.getAvatar());
                } else
                    updateUserInfo(null);
                // These fields are disabled as soon as the save starts, not when it succeeds. The
                // upload label stays visible until onResponse hides it.
                mEtNickName.setEnabled(false);
                mTvBirthday.setEnabled(false);
                mTvSex.setEnabled(false);
                mTvArea.setEnabled(false);
                isEditing = false;
            }
        });
        // If the avatar fails to load, the default head drawable is shown instead. The image is
        // cropped to a circle to match the circular crop used in the picker.
        Glide.with(this).load(mUserInfo.getAvatar()).placeholder(R.drawable.img_default_head)
                .error(R.drawable.img_default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
        mEtNickName.setText(mUserInfo.getNickname());
        mTvBirthday.setText(mUserInfo.getBirthday());
        // Gender codes: "1" and "2" map to the two labels, and any other value, including null,
        // shows the unknown label.
        if ("1".equals(mUserInfo.getGender())) {
            mTvSex.setText("男");
        } else if ("2".equals(mUserInfo.getGender())) {
            mTvSex.setText("女");
        } else {
            mTvSex.setText("未知");
        }
        // Province, city and county are joined with no separator. The row is filled only when a
        // province is set.
        if (!TextUtils.isEmpty(mUserInfo.getProvince()))
            mTvArea.setText(mUserInfo.getProvince() + mUserInfo.getCity() + mUserInfo.getCounty());
        mTvPhone.setText(mUserInfo.getMobile());
    }

    @OnClick({R.id.iv_head, R.id.tv_upload_image, R.id.tv_area, R.id.tv_birthday, R.id.tv_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_upload_image:
                // Opens the gallery for one image, with the camera option and a circular crop. The
                // result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                if (isEditing) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .circleDimmedLayer(true)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .enableCrop(true)// 是否裁剪
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .rotateEnabled(false)// 裁剪是否可旋转图片
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.tv_birthday:
                // The birthday is stored as text in yyyy-MM-dd form: a four-digit year and a
                // two-digit month and day. This row does not check isEditing; it is disabled again
                // whenever editing ends.
                ChoiceUtils.initTimePicker(this, null, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        SimpleDateFormat format = new
                                SimpleDateFormat("yyyy-MM-dd");
                        mTvBirthday.setText(format.format(date));
                        mUserInfo.setBirthday(mTvBirthday.getText().toString());
                    }
                });
                break;
            case R.id.tv_sex:
                // The position in the list becomes the gender code. Picking the first label gives
                // position 0, which is stored as "1"; the second gives "2". This matches the
                // mapping used in initView.
                BottomPopupWindowUtils.showPopupWindow(this, Arrays.asList("男", "女"), (sex, position) -> {
                    mTvSex.setText(sex);
                    mUserInfo.setGender(String.valueOf(position + 1));
                });
                break;
            case R.id.tv_area:
                // The three names are both shown joined together and stored separately, so
                // initView can rebuild the same text later.
                ChoiceUtils.initAreaPicker(this, (province, city, county) -> {
                    mTvArea.setText(province + city + county);
                    mUserInfo.setProvince(province);
                    mUserInfo.setCity(city);
                    mUserInfo.setCounty(county);
                });
                break;
        }
    }

    /**
     * Posts the whole profile as a JSON body. A non-empty avatar argument replaces the stored
     * avatar first. The nickname is taken from the field and trimmed at save time, so it is the
     * only value not written back while editing.
     */
    private void updateUserInfo(String avatar) {
        StringRequest request = new StringRequest(UserUrlConfig.UPDATE_USER_INFO, RequestMethod.POST);
        if (!TextUtils.isEmpty(avatar))
            mUserInfo.setAvatar(avatar);
        mUserInfo.setNickname(mEtNickName.getText().toString().trim());
        request.setDefineRequestBodyForJson(new Gson().toJson(mUserInfo));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String json) {
                // The cache is written only after the server accepts the update, with the same
                // object that was sent, so cache and server match.
                RxSPTool.putJSONCache(PersonInfoActivity.this, UserConfig.USER_INFO, new Gson().toJson(mUserInfo));
                mTvUploadImage.setVisibility(View.INVISIBLE);
                Glide.with(PersonInfoActivity.this).load(mUserInfo.getAvatar()).placeholder(R.drawable.img_default_head)
                        .error(R.drawable.img_default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
                // Tells the calling screen that the profile changed.
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }

    /**
     * Sends the picked image as a multipart POST. On success the chain continues into
     * updateUserInfo with the URL from the response.
     */
    private void uploadFile(String filePath) {
        EntityRequest<UploadFilesRes> request = new EntityRequest<>(GoodsUrlConfig.UPLOAD_FILE, RequestMethod.POST, UploadFilesRes.class);
        // The image goes in the form field named "file", read from the local path stored by
        // onActivityResult.
        request.add("file", new FileBinary(new File(filePath)));
        request(request, new HttpCallback<UploadFilesRes>() {
            @Override
            public void onResponse(UploadFilesRes response) {
                //头像上传完成后 更新用户数据
                updateUserInfo(response.getUrl());
            }

            @Override
            public void onFail(Result<UploadFilesRes> result) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, which leaves the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    String selectPath = "";
                    // Works out the final file for each result. A cropped image that was not
                    // compressed uses the crop path. An image with neither step uses the original
                    // path. Any compressed image, cropped or not, uses the compressed path. With
                    // single selection there is one item; if there were more, the last one would
                    // win.
                    for (LocalMedia localMedia : images) {
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            // 裁剪过
                            selectPath = localMedia.getCutPath();
                        } else if (!localMedia.isCompressed() && !(localMedia.isCut() && localMedia.isCompressed())) {
                            // 未压缩 未裁剪
                            selectPath = localMedia.getPath();
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            selectPath = localMedia.getCompressPath();
                        }
                    }
                    // Only a non-empty path replaces the avatar. The new image is shown at once,
                    // but it is uploaded only when editing is finished.
                    if (!TextUtils.isEmpty(selectPath)) {
                        mUserInfo.setAvatar(selectPath);
                        Glide.with(this).load(mUserInfo.getAvatar()).placeholder(R.drawable.img_default_head)
                                .error(R.drawable.img_default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected int getLayout() {
        // Layout resource for this screen.
        return R.layout.activity_person_info;
    }
}
