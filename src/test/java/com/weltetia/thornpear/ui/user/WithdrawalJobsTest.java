/*
 * Walks the withdrawal screens the way a user would: reaching withdrawal from the maker centre,
 * picking an account, adding, editing and deleting an account with SMS codes, the checks on the
 * amount and the account form, and the records list. Screens started for a result are opened from
 * the intent Robolectric recorded, and once they finish, returnResult hands their result back so
 * the parent updates. Most steps wait with waitUntil for loaded data before reading views.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.thornpear.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawing, the withdrawal accounts, the withdrawal records.
 */
public class WithdrawalJobsTest extends UserJobsCase {

    private WithdrawalActivity withdrawal() {
        login("13800000000", "123456");
        CustomerCentreActivity centre = start(CustomerCentreActivity.class);
        // The later checks that the withdrawal screen shows 19.6 depend on this wait, which lets
        // the centre finish loading the balance before the tap.
        waitUntil(() -> text(centre.getWindow().getDecorView(), R.id.tv_withdrawal_price).equals("19.6"));
        click(centre, R.id.rl_reflect_price);
        return open(WithdrawalActivity.class, nextStarted());
    }

    @Test
    public void chooseTheAccountAndTheAmount() {
        WithdrawalActivity withdrawal = withdrawal();
        View screen = withdrawal.getWindow().getDecorView();
        assertEquals("可提现金额 19.6", text(screen, R.id.tv_all_price));
        waitUntil(() -> withdrawal.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE);
        assertTrue(text(screen, R.id.tv_notice).startsWith("每月1日至5日可申请提现"));

        click(withdrawal, R.id.tv_bank_card);
        // The chooser is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than nextStarted.
        ChoiceAccountActivity choice = open(ChoiceAccountActivity.class, shadowOf(withdrawal).getNextStartedActivityForResult().intent);
        RecyclerView rv = choice.findViewById(R.id.rv_bank);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        click(choice, R.id.tv_confirm);
        // returnResult asserts the chooser is finishing, so the confirm tap must have closed it.
        returnResult(withdrawal, choice);
        assertEquals("13800000000", text(screen, R.id.tv_bank_card));
        assertOverTls("/api/account/list");

        click(withdrawal, R.id.tv_all_withdrawal);
        assertEquals("19.6", ((EditText) withdrawal.findViewById(R.id.et_withdrawal_price)).getText().toString());
        click(withdrawal, R.id.tv_withdrawal);
        // No toast means none of the amount checks fired for the full balance with an account
        // chosen.
        assertNull(lastToast());
    }

    @Test
    public void theAmountsChecks() {
        WithdrawalActivity withdrawal = start(WithdrawalActivity.class,
                new Intent(app(), WithdrawalActivity.class).putExtra("canWithdrawalMoney", 19.6));
        EditText amount = withdrawal.findViewById(R.id.et_withdrawal_price);
        // Each pair is the typed amount and the toast it must raise: empty, zero, a lone dot, and
        // 19.61, one cent over the 19.6 passed in the intent.
        String[][] cases = {{"", "请输入需要提现的金额"}, {"0", "最少提现一分钱~~"}, {".", "最少提现一分钱~~"}, {"19.61", "账户余额不足~~"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            click(withdrawal, R.id.tv_withdrawal);
            assertEquals(c[1], lastToast());
        }
    }

    @Test
    public void addEditAndDeleteAnAccount() {
        login("13800000000", "123456");
        ChoiceAccountActivity choice = start(ChoiceAccountActivity.class);
        RecyclerView rv = choice.findViewById(R.id.rv_bank);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);

        click(choice, R.id.ll_add_account);
        WithdrawalAddActivity add = open(WithdrawalAddActivity.class, shadowOf(choice).getNextStartedActivityForResult().intent);
        assertEquals("13800000000", text(add.getWindow().getDecorView(), R.id.tv_account_phone));
        click(add, R.id.tv_get_code);
        // The code is only read once smsCode returns it, which covers the request still in flight.
        waitUntil(() -> smsCode("13800000000") != null);
        ((EditText) add.findViewById(R.id.et_verification)).setText(smsCode("13800000000"));
        ((EditText) add.findViewById(R.id.et_alipay_account)).setText("xiaoli@example.com");
        ((EditText) add.findViewById(R.id.et_really_name)).setText("张小梨");
        click(add, R.id.tv_confirm);
        waitUntil(add::isFinishing);
        returnResult(choice, add);
        // The returned result makes the list reload, so two rows means the first account plus the
        // new one at position 1.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("xiaoli@example.com", text(row(rv, 1), R.id.tv_account));
        assertOverTls("/api/account/create");

        withText(choice.getWindow().getDecorView(), "管理").performClick();
        WithdrawalManageActivity manage = open(WithdrawalManageActivity.class, nextStarted());
        RecyclerView rows = manage.findViewById(R.id.rv_manage);
        row(rows, 1).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult editing = shadowOf(manage).getNextStartedActivityForResult();
        WithdrawalAddActivity edit = open(WithdrawalAddActivity.class, editing.intent);
        assertEquals("xiaoli@example.com", ((EditText) edit.findViewById(R.id.et_alipay_account)).getText().toString());
        // The earlier code is kept so that the wait below only passes on a newly sent code and
        // never reuses the old one.
        String firstCode = smsCode("13800000000");
        click(edit, R.id.tv_get_code);
        waitUntil(() -> !firstCode.equals(smsCode("13800000000")));
        ((EditText) edit.findViewById(R.id.et_verification)).setText(smsCode("13800000000"));
        ((EditText) edit.findViewById(R.id.et_really_name)).setText("张梨");
        click(edit, R.id.tv_confirm);
        waitUntil(edit::isFinishing);
        returnResult(manage, edit);
        assertEquals("张梨", text(row(rows, 1), R.id.tv_really_name));

        // a delete that can't reach the server tells so and keeps the row
        offline(true);
        row(rows, 1).findViewById(R.id.tv_delete).performClick();
        tapInDialog("确认");
        waitUntil(() -> "网络不可用，请检查网络".equals(lastToast()));
        assertFalse(ShadowToast.showedToast("账户删除成功"));
        // The failed delete leaves both accounts in the managed list.
        assertEquals(2, rows.getAdapter().getItemCount());
        offline(false);
        row(rows, 1).findViewById(R.id.tv_delete).performClick();
        tapInDialog("确认");
        waitUntil(() -> "账户删除成功".equals(lastToast()));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Asks for user 1's accounts directly, so the deletion is confirmed beyond the list on
        // screen.
        assertFalse(post("/api/account/list", "userId=1").contains("xiaoli@example.com"));
    }

    @Test
    public void theAccountFormsChecks() {
        login("13800000000", "123456");
        WithdrawalAddActivity add = start(WithdrawalAddActivity.class);
        String[] toasts = {"请输入验证码", "请输入6位数验证码", "请输入支付宝账户", "请输入真实姓名"};
        // Each step fills one more field, so every toast names the first field still empty or
        // wrong: nothing filled, a five-digit code, a six-digit code, then the account with the
        // name left empty.
        for (int step = 0; step < toasts.length; step++) {
            if (step == 1) ((EditText) add.findViewById(R.id.et_verification)).setText("12345");
            if (step == 2) ((EditText) add.findViewById(R.id.et_verification)).setText("123456");
            if (step == 3) ((EditText) add.findViewById(R.id.et_alipay_account)).setText("xiaoli@example.com");
            click(add, R.id.tv_confirm);
            assertEquals(toasts[step], lastToast());
        }
        // a code the server never sent
        ((EditText) add.findViewById(R.id.et_really_name)).setText("张小梨");
        click(add, R.id.tv_confirm);
        // Every field is filled now, so only the unsent code can fail, and the screen must stay
        // open.
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void withdrawalRecords() {
        WithdrawalActivity withdrawal = withdrawal();
        withText(withdrawal.getWindow().getDecorView(), "提现记录").performClick();
        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class, nextStarted());
        RecyclerView rv = records.findViewById(R.id.rv_record);
        // Two items are the single record and the load-more row after it.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2); // one record and the load-more row
        // The load-more row reads 没有更多了 once the first page turns out to be the last, and the
        // count stays at two.
        waitUntil(() -> "没有更多了".equals(((TextView) row(rv, 1)).getText().toString()));
        assertEquals(2, rv.getAdapter().getItemCount());
        failedLoadsEndAndRetry(records, rv, "withdraw/pageList?makerId=1&page=2 ");
    }
}
