/*
 * Drives the wallet screens end to end under Robolectric. Each test starts the app host and logs
 * in, either through the login screen with a phone and password or by feeding the WeChat entry
 * screen an authorisation answer. Screens are reached the way a user reaches them: a click starts
 * an intent, next picks the wanted one from AppHost's queue of started intents, and AppHost.open
 * runs it, while AppHost.settle lets pending requests and their answers finish. withdrawByApi
 * makes a pending withdrawal without walking the screens. The tests share state through
 * SessionManager's user and AppHost's started-intent queue, which next drains.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pi.town.activity.BindPhoneActivity;
import com.pi.town.activity.ImmediateWithdrawalsActivity;
import com.pi.town.activity.LoginActivity;
import com.pi.town.activity.MyBalanceActivity;
import com.pi.town.activity.WithdrawalsActionActivity;
import com.pi.town.activity.WithdrawalsDetailActivity;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.util.SessionManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet: my balance and its flows, withdrawing with an SMS code to Alipay or WeChat, and a
 * withdrawal's detail with its cancel. Each test uses its own users of the stand-in's data
 * (13800000081, 84, 85 and the WeChat user wx-wallet-nophone), which no other test touches.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Application app;

    @Before
    public void setUp() {
        // AppHost.start comes before getApplication and before every screen. Logging in is left to
        // each test, because each one uses a different user.
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theFlowsComeAPageAtATimeAsTheListIsScrolledToItsEnd() throws Exception {
        logIn("13800000086", "wallet86");
        // Each round withdraws 1.00 and cancels it, giving a 提现 flow and a 提现退回 flow. With the
        // pages of 10, 10 and 1 asserted below, the user ends with 21 flows.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> cancel = new HashMap<>();
            cancel.put("withdrawId", withdrawByApi("13800000086", "1.00"));
            // The cancel's answer is ignored; settle only lets it finish before the next round.
            ApiManager.get("withdrawal/cancel", cancel, new CommonOberver());
            AppHost.settle();
        }
        MyBalanceActivity balance = openBalance();
        RecyclerView flows = balance.findViewById(R.id.balance_listview);
        assertEquals(10, flows.getAdapter().getItemCount());
        NestedScrollView scroll = balance.findViewById(R.id.scroll_view);
        // The content's measured height less the viewport's height is the largest scroll offset,
        // which is the bottom of the list.
        int end = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        scroll.scrollTo(0, end);
        // Up a little and back to the end while page 2 is on its way: no further page is asked.
        scroll.scrollTo(0, end - 10);
        scroll.scrollTo(0, end);
        AppHost.settle();
        // Reaching the end twice brought one page of 10, not two pages.
        assertEquals(20, flows.getAdapter().getItemCount());
        // The end is measured again because the second page made the content taller; the last page
        // holds one flow.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        AppHost.settle();
        assertEquals(21, flows.getAdapter().getItemCount());
    }

    @Test
    public void withdrawingNeedsMoneyAndABoundPhone() throws Exception {
        // Opening the entry screen with an allowed answer (errCode 0) and the code wx-wallet-empty
        // logs that WeChat user in.
        AppHost.open(WeChatHost.authAnswer(0, "wx-wallet-empty"));
        awaitLogin();
        MyBalanceActivity empty = openBalance();
        empty.findViewById(R.id.tixian_btn).performClick();
        AppHost.settle();
        // A zero balance stops the withdrawal at the balance screen with a toast, and no screen is
        // started.
        assertEquals("没有可用余额可以提现", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextStarted());

        // The logout is needed because awaitLogin waits only while SessionManager.user is null.
        // With the first user still stored, it would return before the second login is answered.
        SessionManager.logout(app);
        AppHost.open(WeChatHost.authAnswer(0, "wx-wallet-nophone"));
        awaitLogin();
        MyBalanceActivity noPhone = openBalance();
        assertEquals("5.00", text(noPhone, R.id.balance_money));
        noPhone.findViewById(R.id.tixian_btn).performClick();
        AppHost.settle();
        // With money but no bound phone, the button starts the phone binding screen and nothing
        // else.
        assertEquals(BindPhoneActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void withdrawTakesAnAmountUpToTheBalanceAndTheSmsCodeThenOffersWhereItGoes() throws Exception {
        logIn("13800000081", "wallet81");
        openBalance().findViewById(R.id.tixian_btn).performClick();
        AppHost.settle();
        ImmediateWithdrawalsActivity withdraw = AppHost.open(next(ImmediateWithdrawalsActivity.class));
        EditText money = withdraw.findViewById(R.id.withdrawals_money);
        TextView tip = withdraw.findViewById(R.id.max_withdraw_tip);
        // 1000 is more than this user's 100.00, so the tip turns red and names the most that can
        // be withdrawn.
        money.setText("1000");
        assertEquals("超出可提现金额 100.00元", tip.getText().toString());
        assertEquals(Color.parseColor("#F90000"), tip.getCurrentTextColor());
        // 全部提现 fills in the whole balance, and the tip goes back to its plain wording.
        AppHost.clickText(withdraw.getWindow().getDecorView(), "全部提现");
        assertEquals("100.00", money.getText().toString());
        assertEquals("可提现金额 100.00元", tip.getText().toString());

        AppHost.clickText(withdraw.getWindow().getDecorView(), "获取验证码");
        // Only the first three and last four digits of the phone are shown.
        assertEquals("已向您的手机号：138****0081发送短信验证码", text(withdraw, R.id.send_success_text));
        // After sending, the code button counts down its seconds until a code can be sent again.
        assertTrue(text(withdraw, R.id.captchaBtn).endsWith("s重新发送"));
        Button confirm = withdraw.findViewById(R.id.confirm);
        // The confirm button is not clickable until a code is typed.
        assertFalse(confirm.isClickable());
        ((EditText) withdraw.findViewById(R.id.captcha)).setText(AppHost.backend().smsCode("13800000081"));
        assertTrue(confirm.isClickable());
        // A lone "." counts as no amount, even with a valid code.
        money.setText(".");
        confirm.performClick();
        AppHost.settle();
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        money.setText("100.00");
        confirm.performClick();
        AppHost.settle();
        View sheet = AppHost.latestDialog();
        AppHost.clickText(sheet, "提现到支付宝");
        Intent action = next(WithdrawalsActionActivity.class);
        // The Alipay choice of the sheet passes the type and the amount as typed, both as strings
        // in the "data" bundle.
        assertEquals("withdrawals_alipay", action.getBundleExtra("data").getString("Withdrawals_type"));
        assertEquals("100.00", action.getBundleExtra("data").getString("DATA"));
    }

    @Test
    public void withdrawToAlipayTakesTheAccountTwiceAndShowsTheWithdrawal() throws Exception {
        logIn("13800000084", "wallet84");
        WithdrawalsActionActivity action = checkedWithdrawal("13800000084", "12.50", "提现到支付宝");
        assertEquals("提现到支付宝", text(action, R.id.title));
        assertEquals("¥ 12.50", text(action, R.id.money));
        ((EditText) action.findViewById(R.id.alipay_account)).setText("wallet84@example.com");
        ((EditText) action.findViewById(R.id.confirm_alipay_account)).setText("wallet84@example.com");
        action.findViewById(R.id.confirm).performClick();
        AppHost.settle();

        WithdrawalsDetailActivity detail = AppHost.open(next(WithdrawalsDetailActivity.class));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.alipay_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.wechat_layout).getVisibility());
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("12.50"));
        // The account is shown with only its first three characters and its domain.
        assertTrue(shown.toString(), shown.contains("wal****@example.com"));
        assertEquals("审核中", text(detail, R.id.withdrawals_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_withdraw).getVisibility());
        // The amount leaves the balance while the withdrawal is still under review: 200.00 less
        // 12.50 gives 187.50.
        assertEquals("187.50", text(openBalance(), R.id.balance_money));
    }

    @Test
    public void alipayAccountsThatDifferAreNotSent() throws Exception {
        Bundle data = new Bundle();
        data.putString("Withdrawals_type", "withdrawals_alipay");
        data.putString("DATA", "1.00");
        // The screen is opened straight away with the bundle the withdraw screen would send, so no
        // login or code is needed to reach the account check.
        WithdrawalsActionActivity action = AppHost.open(new Intent(app, WithdrawalsActionActivity.class).putExtra("data", data));
        ((EditText) action.findViewById(R.id.alipay_account)).setText("a@example.com");
        ((EditText) action.findViewById(R.id.confirm_alipay_account)).setText("b@example.com");
        action.findViewById(R.id.confirm).performClick();
        AppHost.settle();
        assertEquals("两次输入不一致，请核对您的支付宝账号", ShadowToast.getTextOfLatestToast());
        // The mismatch stops at the toast, so no detail screen is started.
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void aClosedWithdrawalScreenNoLongerTakesWeChatsBindAnswer() throws Exception {
        // AppHost.keep holds a new SMS-logged-in session for this test.
        AppHost.keep(Accounts.smsLogin(Accounts.freshPhone()));
        Bundle data = new Bundle();
        data.putString("Withdrawals_type", "withdrawals_wechat");
        data.putString("DATA", "1.00");
        // setup takes the screen through its start, and destroy ends it at once, before any WeChat
        // answer arrives.
        Robolectric.buildActivity(WithdrawalsActionActivity.class, new Intent(app, WithdrawalsActionActivity.class).putExtra("data", data))
                .setup().destroy();
        AppHost.open(WeChatHost.authAnswer(0, "wx-" + Accounts.freshPhone()));
        // The answer that arrives after the destroy leaves the stored user unbound.
        assertFalse(SessionManager.getUser(app).isBindWeixin());
    }

    @Test
    public void withdrawToWeChatBindsWeChatFirst() throws Exception {
        logIn("13800000085", "wallet85");
        WithdrawalsActionActivity action = checkedWithdrawal("13800000085", "30.00", "提现到微信");
        assertEquals("提现到微信", text(action, R.id.title));
        action.findViewById(R.id.confirm).performClick();
        AppHost.settle();
        // The dialog's 确定 asks WeChat to bind, and its answer follows below.
        AppHost.clickText(AppHost.latestDialog(), "确定");
        // WeChat (not installed here) answers the authorisation with its code.
        AppHost.open(WeChatHost.authAnswer(0, "wx-wallet-85"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SessionManager.getUser(app).isBindWeixin());

        // With WeChat now bound, the same confirm makes the withdrawal and opens its detail.
        action.findViewById(R.id.confirm).performClick();
        AppHost.settle();
        WithdrawalsDetailActivity detail = AppHost.open(next(WithdrawalsDetailActivity.class));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wechat_layout).getVisibility());
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("30.00"));
        assertTrue(shown.toString(), shown.contains("微信用户t-85"));
    }

    @Test
    public void aWithdrawalFlowOpensItsDetailWhereItIsCancelledBackIntoTheBalance() throws Exception {
        logIn("13800000084", "wallet84");
        // The withdrawal is made through the API, so the newest flow is this withdrawal.
        String withdrawId = withdrawByApi("13800000084", "7.00");
        MyBalanceActivity balance = openBalance();
        // The refund is checked against this reading, so the check holds whatever balance the user
        // had before.
        BigDecimal before = new BigDecimal(text(balance, R.id.balance_money));
        RecyclerView flows = balance.findViewById(R.id.balance_listview);
        assertEquals("提现", AppHost.texts(flows.getLayoutManager().findViewByPosition(0)).get(0));
        // A tap on the first row starts the detail of that withdrawal, with its record id passed
        // as DATA.
        tap(flows, 0);
        Intent detailIntent = next(WithdrawalsDetailActivity.class);
        assertEquals(withdrawId, detailIntent.getBundleExtra("data").getString("DATA"));

        WithdrawalsDetailActivity detail = AppHost.open(detailIntent);
        assertEquals("审核中", text(detail, R.id.withdrawals_status));
        AppHost.clickText(detail.getWindow().getDecorView(), "取消提现");
        AppHost.clickText(AppHost.latestDialog(), "确定");
        assertEquals("取消提现成功", ShadowToast.getTextOfLatestToast());
        // Once cancelled, the withdrawal reads 提现失败, and its cancel button gives way to the
        // already-cancelled mark.
        assertEquals("提现失败", text(detail, R.id.withdrawals_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.already_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_withdraw).getVisibility());

        MyBalanceActivity after = openBalance();
        // BigDecimal.add keeps the larger scale of the two numbers, so 187.50 plus 7.00 gives
        // "194.50", which matches the screen's two decimals.
        assertEquals(before.add(new BigDecimal("7.00")).toString(), text(after, R.id.balance_money));
        RecyclerView newFlows = after.findViewById(R.id.balance_listview);
        // The refund becomes the newest flow.
        assertEquals("提现退回", AppHost.texts(newFlows.getLayoutManager().findViewByPosition(0)).get(0));

        // Reopened, the cancelled withdrawal reads the same; its customer service is a chat.
        detail = AppHost.open(new Intent(app, WithdrawalsDetailActivity.class).putExtras(detailIntent));
        assertEquals("提现失败", text(detail, R.id.withdrawals_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.already_cancel).getVisibility());
        AppHost.clickText(detail.getWindow().getDecorView(), "联系客服");
        // The chat opens through NimUIKit, and the test finds it in that tag's log lines that
        // mention customer_service.
        assertTrue(ShadowLog.getLogsForTag("NimUIKit").stream().anyMatch(log -> log.msg.contains("customer_service")));
    }

    // ------------------------------------------------------------------ the ways there

    private void logIn(String phone, String password) throws Exception {
        LoginActivity login = AppHost.open(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.password_rg).performClick();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        awaitLogin();
    }

    /** Waits for the login's answer (the first request of a run may take a while). */
    private static void awaitLogin() {
        // Runs up to 50 settle rounds and then returns without failing, so a login that never
        // lands shows up as a failure in the test's next step. It only waits if
        // SessionManager.user is null on entry.
        for (int i = 0; i < 50 && SessionManager.user == null; i++) {
            AppHost.settle();
        }
    }

    /** The Me tab's balance row. */
    private MyBalanceActivity openBalance() throws Exception {
        // The balance screen is reached through the Me tab, and next takes it from the started
        // intents.
        AppHost.openMeTab().findViewById(R.id.mine_balance).performClick();
        return AppHost.open(next(MyBalanceActivity.class));
    }

    /** From my balance through the amount and the SMS code to the chosen way out. */
    private WithdrawalsActionActivity checkedWithdrawal(String phone, String amount, String way) throws Exception {
        // Follows the user's steps: the amount, sending the code, reading the code back from the
        // backend, confirming, then choosing in the sheet the button whose text is way.
        openBalance().findViewById(R.id.tixian_btn).performClick();
        AppHost.settle();
        ImmediateWithdrawalsActivity withdraw = AppHost.open(next(ImmediateWithdrawalsActivity.class));
        ((EditText) withdraw.findViewById(R.id.withdrawals_money)).setText(amount);
        withdraw.findViewById(R.id.captchaBtn).performClick();
        AppHost.settle();
        ((EditText) withdraw.findViewById(R.id.captcha)).setText(AppHost.backend().smsCode(phone));
        withdraw.findViewById(R.id.confirm).performClick();
        AppHost.settle();
        AppHost.clickText(AppHost.latestDialog(), way);
        return AppHost.open(next(WithdrawalsActionActivity.class));
    }

    /** A pending Alipay withdrawal made through the API as the withdraw screens make it. */
    private String withdrawByApi(String phone, String amount) {
        final Map<String, Object> result = new HashMap<>();
        // One observer serves all three calls, and each answer's data is merged into result.
        // recordId is read after the last call, and String.valueOf turns a missing one into
        // "null".
        CommonOberver keep = new CommonOberver() {
            @Override
            public void onNext(ApiResponse value) {
                result.putAll(value.getData());
            }
        };
        Map<String, Object> send = new HashMap<>();
        send.put("phone", phone);
        // Each call is followed by settle, so its answer is in before the next step; in
        // particular, the code exists before smsCode reads it.
        ApiManager.get("user/sendCode", send, keep);
        AppHost.settle();
        Map<String, Object> check = new HashMap<>();
        check.put("money", amount);
        check.put("code", AppHost.backend().smsCode(phone));
        ApiManager.get("withdrawal/check", check, keep);
        AppHost.settle();
        Map<String, Object> operation = new HashMap<>();
        operation.put("channel", 0);
        // Here the amount goes as a BigDecimal, while the check above sends it as a string.
        operation.put("money", new BigDecimal(amount));
        operation.put("alipayAccount", "cancel@example.com");
        operation.put("confirmAlipayAccount", "cancel@example.com");
        ApiManager.get("withdrawal/operation", operation, keep);
        AppHost.settle();
        return String.valueOf(result.get("recordId"));
    }

    /** The screen of the given kind the app started last; the other started screens are passed over. */
    private static Intent next(Class<?> type) {
        Intent found = null;
        // The whole queue is drained, so a later nextStarted sees none of these intents. Among the
        // matches, the first one found is kept.
        for (Intent started = AppHost.nextStarted(); started != null; started = AppHost.nextStarted()) {
            if (found == null && started.getComponent().getClassName().equals(type.getName())) {
                found = started;
            }
        }
        if (found == null) {
            // None of the started screens matched.
            throw new AssertionError("no " + type.getSimpleName() + " started");
        }
        return found;
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Takes the centre of the row in the list's own coordinates, where its touches are
        // dispatched. A row at left 0 and top 240, 720 wide and 120 high, is tapped at (360, 300).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up land at the same point 50 ms apart, so the list sees a tap with no
        // movement.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
