/*
 * Shows the user's orders in five tabs, each an AllOrderFragment filtered by an order state code,
 * with -1 for the all-orders tab. initView adds the fragments in tab order and hands them, with
 * titleArray, to the pager adapter. It then links the tab bar to the pager and opens the tab given
 * by the "position" extra.
 */
package com.weltetia.thornpear.ui.goods;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.ui.goods.fragment.AllOrderFragment;
import com.weltetia.thornpear.widget.MyFragmentStatePagerAdapter;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 所有订单
 */
public class AllOrderActivity extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.tab_head)
    TabLayout mTabHead;
    @BindView(R.id.pager_order)
    ViewPager mPagerOrder;

    private MyFragmentStatePagerAdapter mStatePagerAdapter;

    /**
     * Created during field initialization, so each activity instance builds its own five fragments
     * before initView runs.
     */
    private AllOrderFragment mAllOrderFragment =  AllOrderFragment.getInstance(-1);
    private AllOrderFragment mWaitPayFragment =  AllOrderFragment.getInstance(OrderStateEnum.WAIT_PAY.getCode());
    //已付款（待配货）
    private AllOrderFragment mAlreadyPayFragment = AllOrderFragment.getInstance(OrderStateEnum.WAIT_DELIVER.getCode());
    private AllOrderFragment mReceivingGoodsFragment = AllOrderFragment.getInstance(OrderStateEnum.SHIPPED.getCode());
    private AllOrderFragment mWaitEvaluateFragment = AllOrderFragment.getInstance(OrderStateEnum.WAIT_EVALUATE.getCode());

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Titles pair with mFragments by index, so both must keep the same five entries in the same
     * order.
     */
    private String[] titleArray = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @Override
    protected int getLayout() {
        return R.layout.activity_all_order;
    }

    @Override
    protected void initView() {
        // Defaults to 0, the all-orders tab; e.g. position 2 opens the WAIT_DELIVER tab.
        int position=getIntent().getIntExtra("position",0);
        mFragments.add(mAllOrderFragment);
        mFragments.add(mWaitPayFragment);
        mFragments.add(mAlreadyPayFragment);
        mFragments.add(mReceivingGoodsFragment);
        mFragments.add(mWaitEvaluateFragment);

        mStatePagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments, Arrays.asList(titleArray));
        mPagerOrder.setAdapter(mStatePagerAdapter);
        // Linking after setAdapter lets the tab bar build its tabs from the pages the adapter
        // already holds.
        mTabHead.setupWithViewPager(mPagerOrder);
        mPagerOrder.setCurrentItem(position);
    }

}
