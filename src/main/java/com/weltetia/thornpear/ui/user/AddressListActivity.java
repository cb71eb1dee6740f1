/*
 * Shows the signed-in user's delivery addresses and lets them add, edit, delete or set a default
 * address, or pick one and hand it back to the caller. initView sets up the adapter and a tappable
 * header row, then loads the list from the server. Adding and editing open AddAddressActivity for
 * a result, and a RESULT_OK reply under REFRE_ADDRESS reloads the whole list. Setting a default
 * also reloads from the server, while a delete removes only the local row once the server answers.
 * Tapping the body of a row returns that address under "address" and leaves the screen.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityListRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.request.AddressAddRequestEntity;
import com.weltetia.thornpear.ui.user.adapter.AddressAdapter;
import com.weltetia.thornpear.utils.DialogUtils;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.SpacesItemDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:收货地址列表
 */

public class AddressListActivity extends BaseActivity {

    /**
     * Request code shared by the add and edit launches; onActivityResult reloads the list only
     * when this code comes back together with RESULT_OK.
     */
    private static final int REFRE_ADDRESS = 100;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;

    private AddressAdapter mAddressAdapter;

    @Override
    protected void initView() {
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAddressAdapter = new AddressAdapter();
        // The 10 dp gap is converted to pixels, so the spacing scales with screen density.
        mRvAddress.addItemDecoration(new SpacesItemDecoration(RxImageTool.dip2px(10)));
        // Child taps are told apart by the id of the tapped view, and position is resolved to an
        // address entity through getItem.
        mAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_edit:
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("isEdit", true);
                    // The whole entity goes along as "info" with isEdit set to true, so the edit
                    // screen opens with the current values filled in.
                    intent.putExtra("info", mAddressAdapter.getItem(position));
                    startActivityForResult(intent, REFRE_ADDRESS);
                    break;
                case R.id.tv_delete:
                    // The delete request is sent only from the dialog's confirm callback, so
                    // cancelling the dialog sends nothing.
                    DialogUtils.customDialog(this, "删除收货地址", "确认删除收货地址吗?", () -> {
                        deleteAddress(position);
                    });
                    break;
                case R.id.tv_is_default:
                    setDefaultAddress(position);
                    break;
            }
        });
        // Tapping the body of a row sets RESULT_OK with the chosen address before going back, so a
        // caller that started this screen for a result receives it.
        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("address", mAddressAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            onBackPressed();
        });
        // The header is inflated without a parent, and tapping it opens the add screen with no
        // extras, which means a new address.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_address_head, null);
        headView.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddAddressActivity.class);
            startActivityForResult(intent, REFRE_ADDRESS);
        });
        mAddressAdapter.addHeaderView(headView);
        mRvAddress.setAdapter(mAddressAdapter);
        // The first load runs after the adapter is attached, so setNewData fills a list that is
        // already on screen.
        getAddressList();
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // The request is a GET for the stored user's id, and its response is parsed as a list of
        // AddressAddRequestEntity.
        EntityListRequest<AddressAddRequestEntity> request = new EntityListRequest<>(GoodsUrlConfig.ADDRESS_LIST, RequestMethod.GET, AddressAddRequestEntity.class);
        request.add("userId", SpUtils.getUserInfo(this).getId());
        request(request, new HttpCallback<List<AddressAddRequestEntity>>() {

            @Override
            public void onResponse(List<AddressAddRequestEntity> responseList) {
                // Replaces the whole data set. On failure nothing changes, so the earlier list
                // stays visible.
                mAddressAdapter.setNewData(responseList);
            }

            @Override
            public void onFail(Result<List<AddressAddRequestEntity>> r) {

            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(final int position) {
        // The parameters are sent as a JSON body, not as form fields: the user id and the id of
        // the tapped address.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SpUtils.getUserInfo(this).getId());
        params.put("id", mAddressAdapter.getItem(position).getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.ADDRESS_DEFAULT, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        request(request, new HttpCallback<String>() {

            @Override
            public void onResponse(String result) {
                RxToast.success("设置默认地址成功");
                // Reloads the full list instead of editing rows locally, so the default state of
                // every row comes from the server.
                getAddressList();
            }

            @Override
            public void onFail(Result<String> r) {

            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(final int position) {
        Map<String, Object> params = new HashMap<>();
        // Only the address id is sent for a delete.
        params.put("id", mAddressAdapter.getItem(position).getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.ADDRESS_DELETE, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        request(request, new HttpCallback<String>() {

            @Override
            public void onResponse(String responseMsg) {
                // Removes the row at the position captured when the delete dialog was opened, with
                // no reload from the server.
                mAddressAdapter.remove(position);
                RxToast.success("删除成功");
            }

            @Override
            public void onFail(Result<String> r) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRE_ADDRESS && resultCode == RESULT_OK) {
            getAddressList();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_list;
    }

}
