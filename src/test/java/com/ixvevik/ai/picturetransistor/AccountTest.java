/*
 * Robolectric tests that drive the account screens against StubServer. Users are registered on the
 * stub, then LoginActivity's fields are filled and clicked. The tests wait on toasts or view text
 * wherever the result arrives asynchronously. They check that login, member refresh, logout and
 * write-off update GlobalInfo and the personal center. They also check that bad login and
 * suggestion input is toasted, and that becoming a member needs a login and opens Alipay only once
 * its package is installed.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.LoginActivity;
import com.ixvevik.ai.picturetransistor.Activity.PersonalCenterActivity;
import com.ixvevik.ai.picturetransistor.Activity.SuggestActivity;
import com.ixvevik.ai.picturetransistor.Activity.ToBeMemberActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Account, suggestion and membership. */
public class AccountTest extends AppTest {

    /**
     * setup() creates, starts and resumes a fresh LoginActivity before the fields are filled and
     * login is clicked. The caller waits for the outcome.
     */
    private static Activity login(String name, String psw) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_editText)).setText(name);
        ((EditText) login.findViewById(R.id.password_editText)).setText(psw);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Clicks the row holding this word (rows wired by android:onClick have no id). */
    private static void clickRow(Activity activity, String word) {
        ((View) findText(activity.getWindow().getDecorView(), word).getParent()).performClick();
    }

    @Test
    public void loginShowsMemberStatusRefreshesAndLogsOut() throws Exception {
        StubServer.addUser("acc_alice", "pw-alice");
        Activity login = login("acc_alice", "pw-alice");
        waitForToast("登录成功");
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        assertEquals("acc_alice", GlobalInfo.getUserName(login));
        assertEquals("pw-alice", GlobalInfo.getUserPsw(login));
        // A newly added stub user starts as a non-member, stored as status 0.
        assertEquals(0, GlobalInfo.getMemberStatus(login));

        ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity center = controller.get();
        final TextView name = center.findViewById(R.id.name_textView);
        // The name line joins the user name with the member label in full-width parentheses.
        assertEquals("acc_alice（非会员）", name.getText().toString());

        // Changing membership on the stub alone does not touch the screen. Only the refresh row
        // re-queries, and its result lands asynchronously, so the test polls the label.
        StubServer.setMember("acc_alice", true);
        clickRow(center, "刷新会员状态");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "acc_alice（尊贵会员）".equals(name.getText().toString());
            }
        });
        // The refreshed status is also persisted, as 1.
        assertEquals(1, GlobalInfo.getMemberStatus(center));

        // Logout needs no waiting: the label, the stored name and the status are all reset right
        // after the click.
        center.findViewById(R.id.quit_layout).performClick();
        assertEquals("点击登录", name.getText().toString());
        assertEquals("", GlobalInfo.getUserName(center));
        assertEquals(0, GlobalInfo.getMemberStatus(center));

        // logged in again and back on this screen: the quit entry is back
        GlobalInfo.setUserName(center, "acc_alice");
        // Pause then resume re-runs onResume, which has to show the quit entry again once a user
        // name is stored.
        controller.pause().resume();
        assertEquals(View.VISIBLE, center.findViewById(R.id.quit_layout).getVisibility());
    }

    @Test
    public void writeOffRequestLogsOutAndGivesTheContact() throws Exception {
        StubServer.addUser("acc_bob", "pw-bob");
        login("acc_bob", "pw-bob");
        waitForToast("登录成功");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Write-off opens a confirm dialog, and the test clicks OK on the latest dialog.
        center.findViewById(R.id.written_off_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pwd_ok).performClick();
        // Confirming logs the user out immediately, and the toast points to a contact.
        assertEquals("", GlobalInfo.getUserName(center));
        assertEquals("点击登录", ((TextView) center.findViewById(R.id.name_textView)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请联系客服微信"));
    }

    @Test
    public void loginErrorsAreToasted() throws Exception {
        StubServer.addUser("acc_carol", "pw-carol");
        // A wrong password produces the 密码错误 toast and leaves no user stored.
        Activity login = login("acc_carol", "wrong");
        waitForToast("密码错误");
        assertEquals("", GlobalInfo.getUserName(login));
        // Empty-field checks run before any request, so their toasts are readable right after the
        // click without waiting.
        login("", "pw-carol");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("acc_carol", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suggestionNeedsBothFieldsAndReachesTheServer() throws Exception {
        Activity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText text = suggest.findViewById(R.id.suggest_EditText);
        EditText qq = suggest.findViewById(R.id.qq_EditText);
        View submit = suggest.findViewById(R.id.suggest_Button);
        // Empty fields are rejected in order: the content first, then the QQ number.
        submit.performClick();
        assertEquals("建议内容不能为空", ShadowToast.getTextOfLatestToast());
        // The & in the text checks that the value reaches the stub unchanged after encoding.
        text.setText("希望增加日语 & 韩语");
        submit.performClick();
        assertEquals("QQ不能为空，否则我们联系不到您哦", ShadowToast.getTextOfLatestToast());
        qq.setText("123456");
        submit.performClick();
        waitForToast("提交，成功");
        boolean received = false;
        // Scans all recorded suggestions for one matching both fields, rather than assuming it is
        // the only entry.
        for (Map<String, Object> s : StubServer.suggestions()) {
            received |= "希望增加日语 & 韩语".equals(s.get("Suggest")) && "123456".equals(s.get("QQ"));
        }
        assertTrue(received);
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void membershipNeedsLoginThenHandsOffToAlipay() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Without a login, the row toasts and routes to LoginActivity.
        clickRow(center, "成为会员");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        StubServer.addUser("acc_dave", "pw-dave");
        login("acc_dave", "pw-dave");
        waitForToast("登录成功");
        // After login, the same row starts ToBeMemberActivity. That Intent is reused to build the
        // screen, so its extras carry over.
        clickRow(center, "成为会员");
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ToBeMemberActivity.class.getName(), next.getComponent().getClassName());

        Activity member = Robolectric.buildActivity(ToBeMemberActivity.class, next).setup().get();
        member.findViewById(R.id.goto_ali_pay_button).performClick();
        // With no Alipay package present, the button only toasts, starts nothing and leaves the
        // status at 0.
        assertEquals("未检测到支付宝，无法实现打赏功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(member).getNextStartedActivity());
        assertEquals(0, GlobalInfo.getMemberStatus(member));

        // Registering a package under Alipay's package name is enough for the installation lookup
        // to succeed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(member.getPackageManager()).installPackage(alipay);
        member.findViewById(R.id.goto_ali_pay_button).performClick();
        Intent pay = shadowOf(member).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // Only the prefix is compared; it matches the scheme URL that AlipayUtil.startAlipayClient
        // builds before the encoded QR link.
        assertTrue(pay.getDataString().startsWith("alipays://platformapi/startapp?saId=10000007&qrcode="));
    }
}
