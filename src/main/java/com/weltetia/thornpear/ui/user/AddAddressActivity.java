/*
 * Form screen for creating or editing an address for the logged-in user. initView reads the
 * "isEdit" extra. In edit mode it takes the entity from the "info" extra, copies its region into
 * the province, city and area fields, and fills the inputs. The region picker overwrites those
 * three fields. Save runs checkInput and then saveAddress, which builds a new entity from the form
 * and posts it as JSON to the update or add endpoint. On success the screen returns RESULT_OK and
 * closes.
 */
package com.weltetia.thornpear.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.request.AddressAddRequestEntity;
import com.weltetia.thornpear.utils.ChoiceUtils;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.switch_default)
    Switch mSwitchDefault;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * True when editing; decides whether the saved entity carries the original id and which
     * endpoint receives it.
     */
    private boolean mIsEdit;
    /**
     * The address being edited; it is set only in edit mode, and saveAddress reads its id only
     * then.
     */
    private AddressAddRequestEntity mAddRequestEntity;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        if (mIsEdit) {
            mRxTitle.setTitle("编辑地址");
            // In edit mode the caller must supply a parcelable "info" extra, because its fields
            // are read right away.
            mAddRequestEntity = getIntent().getParcelableExtra("info");
            mProvince = mAddRequestEntity.getProvince();
            mCity = mAddRequestEntity.getCity();
            mArea = mAddRequestEntity.getCounty();
            if (mAddRequestEntity.isIsDefault()) {
                mSwitchDefault.setChecked(true);
            }
            setEditInfo();
        } else {
            mRxTitle.setTitle("添加地址");
        }
    }

    @OnClick({R.id.tv_address, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                RxKeyboardTool.hideSoftInput(this);
                // The picker callback replaces all three region fields and shows them joined by
                // dashes; for example, province A, city B and area C display as A-B-C.
                ChoiceUtils.initAreaPicker(this, (province, city, area) -> {
                    mProvince = province;
                    mCity = city;
                    mArea = area;
                    mTvAddress.setText(mProvince + "-" + mCity + "-" + mArea);
                });
                break;
            case R.id.tv_save:
                if (checkInput()) {
                    saveAddress();
                }
                break;
        }
    }

    /**
     * Builds a fresh entity instead of changing mAddRequestEntity. In edit mode only the id is
     * copied over; every other field comes from the current form and region fields.
     */
    private void saveAddress() {
        AddressAddRequestEntity entity = new AddressAddRequestEntity();
        entity.setUserId(SpUtils.getUserInfo(this).getId());
        if (mIsEdit) {
            entity.setId(mAddRequestEntity.getId());
        }
        entity.setProvince(mProvince);
        entity.setCity(mCity);
        entity.setCounty(mArea);
        entity.setPhone(mEtPhone.getText().toString().trim());
        entity.setName(mEtName.getText().toString().trim());
        entity.setAddressDetail(mEtDetailAddress.getText().toString().trim());
        // The default flag follows the switch, so in edit mode turning the switch off clears the
        // default.
        if (mSwitchDefault.isChecked()) {
            entity.setIsDefault(true);
        } else {
            entity.setIsDefault(false);
        }
        StringRequest request;
        if (mIsEdit) {
            request = new StringRequest(GoodsUrlConfig.ADDRESS_UPDATE, RequestMethod.POST);
        } else {
            request = new StringRequest(GoodsUrlConfig.ADDRESS_ADD, RequestMethod.POST);
        }
        // The entity goes as the JSON body of the POST to either endpoint.
        request.setDefineRequestBodyForJson(new Gson().toJson(entity));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String data) {
                RxToast.success("添加成功");
                // The result is set before closing so the calling screen receives RESULT_OK when
                // this one finishes.
                setResult(RESULT_OK);
                onBackPressed();
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }

    /**
     * Region parts, either chosen in the picker or copied from the edited entity; checkInput tests
     * only mProvince for emptiness.
     */
    private String mProvince;
    private String mCity;
    private String mArea;

    /**
     * Fills the form from the edited entity and shows the region as province-city-county.
     */
    private void setEditInfo() {
        mEtName.setText(mAddRequestEntity.getName());
        mEtPhone.setText(mAddRequestEntity.getPhone());
        mTvAddress.setText(mAddRequestEntity.getProvince() + "-"
                + mAddRequestEntity.getCity() + "-" + mAddRequestEntity.getCounty());
        mEtDetailAddress.setText(mAddRequestEntity.getAddressDetail());
    }

    /**
     * The checks run in order and stop at the first failure with a warning toast: name, phone,
     * region, detail address, then phone format via RxRegTool.isMobileSimple. Because the empty
     * checks come first, an empty phone gets the empty-phone warning, not the format warning.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mEtName.getText())) {
            RxToast.warning("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            RxToast.warning("请输入电话");
            return false;
        }
        if (TextUtils.isEmpty(mProvince)) {
            RxToast.warning("请输入所在地区");
            return false;
        }
        if (TextUtils.isEmpty(mEtDetailAddress.getText())) {
            RxToast.warning("请输入详细地址");
            return false;
        }
        if (!RxRegTool.isMobileSimple(mEtPhone.getText().toString())) {
            RxToast.warning("请输入正确的手机号");
            return false;
        }
        return true;
    }
}
