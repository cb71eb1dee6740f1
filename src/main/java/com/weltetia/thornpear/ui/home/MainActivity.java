/*
 * Hosts three tab fragments in one container and switches between them from a radio group. The
 * home fragment is added when the view is set up. The shop and person fragments are created and
 * added only the first time their button is checked. After that, each switch hides the fragment
 * held in mCacheFragment and shows the chosen one, so fragments are kept alive rather than
 * replaced. Back presses go through a two-press exit check.
 */
package com.weltetia.thornpear.ui.home;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.ui.home.fragment.HomeFragment;
import com.weltetia.thornpear.ui.home.fragment.PersonFragment;
import com.weltetia.thornpear.ui.home.fragment.ShopFragment;
import com.weltetia.thornpear.utils.StatusBarUtil;
import com.vondear.rxtool.view.RxToast;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.rb_home)
    public RadioButton mRbHome;
    @BindView(R.id.rb_menu)
    RadioButton mRbMenu;
    @BindView(R.id.rb_message)
    RadioButton mRbMessage;
    @BindView(R.id.rg_main)
    RadioGroup mRgMain;
    private FragmentManager fragmentManager;
    private HomeFragment mHomeFragment;
    private ShopFragment mShopFragment;
    private PersonFragment mPersonFragment;
    /**
     * The fragment currently shown; each tab switch hides it, so it must point at a fragment
     * already added to fl_content.
     */
    private Fragment mCacheFragment;
    /**
     * Window in milliseconds for the second back press; mBackPressed holds the time of the last
     * warning press and starts at 0.
     */
    private static final int TIME_EXIT = 2000;
    private long mBackPressed;

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        mRgMain.setOnCheckedChangeListener(this);
        mHomeFragment = new HomeFragment();
        // Starting as the cache lets the first tab switch hide the home fragment.
        mCacheFragment = mHomeFragment;
        fragmentManager.beginTransaction().add(R.id.fl_content, mHomeFragment).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_home:
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                transaction.hide(mCacheFragment).show(mHomeFragment);
                mCacheFragment = mHomeFragment;
                break;
            case R.id.rb_menu:
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                if (mShopFragment != null) {
                    transaction.hide(mCacheFragment).show(mShopFragment);
                } else {
                    mShopFragment = new ShopFragment();
                    // Adding the new fragment, hiding the previous one and showing the new one all
                    // go through one commit.
                    transaction.add(R.id.fl_content, mShopFragment).hide(mCacheFragment).show(mShopFragment);
                }
                mCacheFragment = mShopFragment;
                break;
            case R.id.rb_message:
                StatusBarUtil.setStatusBarDarkTheme(this, false);
                if (mPersonFragment != null) {
                    transaction.hide(mCacheFragment).show(mPersonFragment);
                } else {
                    mPersonFragment = new PersonFragment();
                    transaction.add(R.id.fl_content, mPersonFragment).hide(mCacheFragment).show(mPersonFragment);
                }
                mCacheFragment = mPersonFragment;
                break;
        }
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        // Exits only if the last warning came within TIME_EXIT. With a warning at 10000 ms, a
        // press at 11500 ms exits because 12000 > 11500. A press at 12500 ms warns again and
        // restarts the window. While mBackPressed is still 0, the first press warns.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            RxToast.normal("再点击一次返回退出程序");
            mBackPressed = System.currentTimeMillis();
        }
    }

}
