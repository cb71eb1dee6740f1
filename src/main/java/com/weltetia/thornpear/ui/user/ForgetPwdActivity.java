/*
 * Resets an account password through an SMS code in two server calls: first request a code for the
 * phone number, then submit the phone number, the code and the new password. Every click arrives
 * at onViewClicked. The save path passes through checkInput and then updatePassword. The get-code
 * path passes through checkPhone and then getPhoneCode, which starts a 60-second countdown on the
 * get-code button when the request succeeds. The timer is kept in mTimer so that a new countdown
 * and onDestroy can cancel it.
 */
package com.weltetia.thornpear.ui.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.VerCodeEnum;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

public class ForgetPwdActivity extends BaseActivity {

  @BindView(R.id.rx_title)
  RxTitle mRxTitle;
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.tv_get_code)
  TextView mTvGetCode;
  @BindView(R.id.et_code)
  EditText mEtCode;
  @BindView(R.id.et_password)
  EditText mEtPassword;
  @BindView(R.id.iv_see)
  ImageView mIvSee;
  @BindView(R.id.et_confirm_password)
  EditText mEtConfirmPassword;
  @BindView(R.id.iv_confirm_see)
  ImageView mIvConfirmSee;
  @BindView(R.id.tv_save)
  TextView mTvSave;

  /**
   * True means the field is masked and the next tap will reveal it; the value flips on every tap
   * of the matching eye icon.
   */
  private boolean                   pwdSee        = true;
  private boolean                   confirmPwdSee = true;
  /**
   * Holds only the latest countdown; it stays null until the first successful code request.
   */
  private CountDownTimer            mTimer;

  @Override
  protected int getLayout() {
    return R.layout.activity_forget_pwd;
  }

  @Override
  protected void initView() {
    // When stored user info exists, the phone number comes from it and the field is locked, so the
    // reset and the code request both use that number.
    if (SpUtils.getUserInfo(this) != null) {
      mEtPhone.setText(SpUtils.getUserInfo(this).getMobile());
      mEtPhone.setEnabled(false);
    }
  }

  @OnClick({R.id.tv_save, R.id.tv_get_code, R.id.iv_see, R.id.iv_confirm_see})
  public void onViewClicked(View view) {
    // Only the four ids in the @OnClick list reach this method.
    switch (view.getId()) {
      case R.id.tv_save:
        if (checkInput()) {
          updatePassword();
        }
        break;
      case R.id.tv_get_code:
        if (checkPhone()) {
          getPhoneCode();
        }
        break;
      case R.id.iv_see:
        // Each tap swaps both the transformation method and the icon, so the icon always matches
        // the field's current state.
        if (pwdSee) {
          mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          pwdSee = false;
          mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
        } else {
          mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
          pwdSee = true;
          mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
        }
        break;
      case R.id.iv_confirm_see:
        if (confirmPwdSee) {
          mEtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          confirmPwdSee = false;
          mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
        } else {
          mEtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
          confirmPwdSee = true;
          mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
        }
        break;
      default:
        break;
    }
  }

  private void getPhoneCode() {
    // The type value from VerCodeEnum.FORGET_PASSWORD tells the server which purpose the code is
    // for. The phone number is sent trimmed, as checkPhone validated it.
    StringRequest request = new StringRequest(UserUrlConfig.GET_VERCODE, RequestMethod.POST);
    request.add("phone", mEtPhone.getText().toString().trim());
    request.add("type", VerCodeEnum.FORGET_PASSWORD.getCode());
    request(request, new HttpCallback<String>() {
      @Override
      public void onResponse(String response) {
        // A second tap before the first answer must not leave the first countdown running.
        if (mTimer != null) {
          mTimer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms, and the label shows whole seconds by
        // integer division; for example, 59400 ms left shows 59.
        mTimer = new CountDownTimer(60000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            // A disabled view delivers no clicks, so no new code can be requested until onFinish
            // enables the button again.
            mTvGetCode.setEnabled(false);
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_getcode_bg));
            mTvGetCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
          }

          @Override
          public void onFinish() {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_login_bg));
            mTvGetCode.setText("获取验证码");
          }
        }.start();
      }

      // A failed request starts no countdown, so the button stays enabled and the user can try
      // again at once.
      @Override
      public void onFail(Result<String> response) {
      }
    });

  }

  /*修改密码*/
  private void updatePassword() {
    StringRequest request = new StringRequest(UserUrlConfig.UPDATE_PASSWORD, RequestMethod.POST);
    // Sent as checkInput checked them: trimmed.
    request.add("phone", mEtPhone.getText().toString().trim());
    request.add("password", mEtPassword.getText().toString().trim());
    request.add("verCode", mEtCode.getText().toString().trim());
    request(request, new HttpCallback<String>() {
      @Override
      public void onResponse(String response) {
        // On success the screen shows a toast and then closes through onBackPressed.
        RxToast.success("修改成功");
        onBackPressed();
      }

      // A failure is ignored here; the screen stays open and the inputs are kept.
      @Override
      public void onFail(Result<String> response) {

      }
    });

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the timer stops later ticks or onFinish from updating the views of a destroyed
    // activity.
    if (mTimer != null) {
      mTimer.cancel();
    }
  }

  /**
   * Runs its checks in order and stops at the first failure with a warning toast. The emptiness
   * checks look at the raw text, but the length checks trim it first; for example, a code of "   "
   * passes the emptiness check and then fails because its trimmed length is 0, not 6. A password
   * must be 6 to 22 characters after trimming, both ends included, so "12345" fails and "123456"
   * passes. The phone number is checked only for emptiness here, not for format.
   */
  private boolean checkInput() {
    if (TextUtils.isEmpty(mEtPhone.getText())) {
      RxToast.warning("请输入手机号");
      return false;
    }
    if (TextUtils.isEmpty(mEtCode.getText())) {
      RxToast.warning("请输入验证码");
      return false;
    }
    if (mEtCode.getText().toString().trim().length() != 6) {
      RxToast.warning("请输入6位数验证码");
      return false;
    }
    if (TextUtils.isEmpty(mEtPassword.getText())) {
      RxToast.warning("请输入需要设置的密码");
      return false;
    }
    if (TextUtils.isEmpty(mEtConfirmPassword.getText())) {
      RxToast.warning("请输入确认密码");
      return false;
    }
    if (mEtPassword.getText().toString().trim().length() < 6 || mEtPassword.getText().toString().trim().length() > 22) {
      RxToast.warning("密码不足6位");
      return false;
    }
    if (mEtConfirmPassword.getText().toString().trim().length() < 6 || mEtConfirmPassword.getText().toString().trim().length() > 22) {
      RxToast.warning("确认密码不足6位");
      return false;
    }
    // The two passwords are compared after trimming, so "abc123 " matches "abc123".
    if (!mEtPassword.getText().toString().trim().equals(mEtConfirmPassword.getText().toString().trim())) {
      RxToast.warning("两次密码输入不一致~");
      return false;
    }
    return true;
  }

  /**
   * The format test is left to RxRegTool.isMobileSimple and applied to the trimmed number; the
   * emptiness check runs first so that empty input gets its own message.
   */
  private boolean checkPhone() {
    if (TextUtils.isEmpty(mEtPhone.getText())) {
      RxToast.warning("请输入手机号");
      return false;
    }
    if (!RxRegTool.isMobileSimple(mEtPhone.getText().toString().trim())) {
      RxToast.warning("请输入正确的手机号");
      return false;
    }
    return true;
  }
}
