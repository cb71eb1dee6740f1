package com.weltetia.thornpear.ui.goods;

import android.os.Bundle;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.ui.home.fragment.ShopFragment;

/**
 * 购物车页面：the goods detail's cart button opens the cart tab's fragment on its own, with a back
 * button ("hasDelete").
 */
public class ShopsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_shops;
    }

    @Override
    protected void initView() {
        ShopFragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasDelete", true);
        shopFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, shopFragment).commit();
    }
}
