/*
 * Tests text translation. ManyTranslateActivity checks privacy consent, empty input, identical
 * languages and the free quota before starting OCRTranslateResultActivity with the language codes
 * and text as extras. The result screen falls back between the AL, HS and BAIDU endpoints on
 * StubServer and files a report for each failure in StubServer.errorReports(). When all three fail
 * it shows a retry dialog. typeAndTranslate and openResult enter the two screens, while
 * waitForText and waitForReport wait on a view and on the reports.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.LoginActivity;
import com.ixvevik.ai.picturetransistor.Activity.ManyTranslateActivity;
import com.ixvevik.ai.picturetransistor.Activity.OCRTranslateResultActivity;
import com.ixvevik.ai.picturetransistor.Activity.ToBeMemberActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Text translation on ManyTranslateActivity, and the AL -> HS -> Baidu chain on OCRTranslateResultActivity. */
public class TranslateTest extends AppTest {
    /**
     * Paths of the three translation endpoints, used as keys for StubServer.failEndpoint.
     */
    private static final String AL = "/api/fanyi", HS = "/getTranslateTxtResult", BAIDU = "/api/trans/vip/translate";

    /**
     * Runs after every test, even a failed one, so an outage switched on in one test never leaks
     * into the next.
     */
    @After
    public void restoreServer() {
        StubServer.failEndpoint(AL, false);
        StubServer.failEndpoint(HS, false);
        StubServer.failEndpoint(BAIDU, false);
    }

    @Test
    public void translatesTypedText() throws Exception {
        GlobalInfo.setAgreePrivacyPolicy(context(), true);
        ManyTranslateActivity activity = typeAndTranslate("good morning", 4); // 日语
        // The tap only records the intent to the result screen. Its extras carry the fixed source
        // zh, the chosen target and the typed text.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OCRTranslateResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zh", next.getStringExtra("HTML_FROM_LANGUAGE"));
        assertEquals("jp", next.getStringExtra("HTML_TO_LANGUAGE"));
        assertEquals("good morning", next.getStringExtra("HTML_FROM_TRANSLATE_CONTENT"));
        TextView result = Robolectric.buildActivity(OCRTranslateResultActivity.class, next).setup().get().findViewById(R.id.result_tv);
        // The result text reads "from To to", a blank line, 原文 (source) with the text, then 译文
        // (translation) with the reply and a trailing space.
        waitForText(result, "zh To jp\n\n原文：\ngood morning\n\n译文：\n[jp] good morning ");
        // The count is the free translations left: it goes from 3 to 2 for one translation, and at
        // 0 further ones are refused (see freeQuotaForNonMembers).
        assertEquals(2, GlobalInfo.getTranslateCount(context())); // one of the 3 free translations used
    }

    @Test
    public void privacyGateAsksFirst() throws Exception {
        ManyTranslateActivity activity = typeAndTranslate("hello", 0);
        // Without consent nothing starts; a dialog asks first.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining stores false and keeps the screen open, so the user can tap translate again.
        findText(dialog.getWindow().getDecorView(), "不同意").performClick();
        assertFalse(GlobalInfo.getAgreePrivacyPolicy(context()));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.translate_btn).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        assertTrue(GlobalInfo.getAgreePrivacyPolicy(context()));
        // Agreeing stores true, and the screen then finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyInputAndSameLanguageRefused() throws Exception {
        GlobalInfo.setAgreePrivacyPolicy(context(), true);
        // Empty input is refused with a toast before any language check.
        ManyTranslateActivity activity = typeAndTranslate("", 0);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // Index 1 is 中文, the same as the fixed source language, so the languages check refuses it.
        activity = typeAndTranslate("你好", 1); // 中文 -> 中文
        assertEquals("请选择不同语言", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void freeQuotaForNonMembers() throws Exception {
        GlobalInfo.setAgreePrivacyPolicy(context(), true);
        // With the quota at 0, the checks run in this order: no user name leads to LoginActivity,
        // then a user who is not a member leads to ToBeMemberActivity. Member status 1 translates
        // despite the empty quota.
        GlobalInfo.setTranslateCount(context(), 0);
        assertStarts(typeAndTranslate("hello", 0), LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        GlobalInfo.setUserName(context(), "quota_user");
        assertStarts(typeAndTranslate("hello", 0), ToBeMemberActivity.class);
        assertEquals("免费翻译额度用光了，成为会员无限制额度！", ShadowToast.getTextOfLatestToast());
        GlobalInfo.setMemberStatus(context(), 1);
        assertStarts(typeAndTranslate("hello", 0), OCRTranslateResultActivity.class);
    }

    @Test
    public void alFailsThenHsUsed() throws Exception {
        StubServer.failEndpoint(AL, true);
        // AL down: the text is still translated, and AL's failure is reported as its message, a
        // colon and the source text.
        waitForText(openResult("al down"), "原文：\nal down\n\n译文：\n[en] al down ");
        waitForReport("ALAPI翻译挂了2:al down");
    }

    @Test
    public void hsFailsThenBaiduUsed() throws Exception {
        StubServer.failEndpoint(AL, true);
        StubServer.failEndpoint(HS, true);
        waitForText(openResult("hs down"), "原文：\nhs down\n\n译文：\n[en] hs down ");
        waitForReport("ALAPI翻译挂了2:hs down");
        // The HS report also carries the error code and message the server returned.
        waitForReport("火山翻译挂了：InternalError-500-服务繁忙:hs down");
    }

    /** Baidu refuses the sign made with a wrong stored secret: all three fail; the retry dialog starts the chain again. */
    @Test
    public void allFailShowRetryDialog() throws Exception {
        StubServer.failEndpoint(AL, true);
        StubServer.failEndpoint(HS, true);
        // A wrong stored secret makes the BAIDU request fail too, reported with code 1.
        GlobalInfo.setFanyiSecret(context(), "wrong-secret");
        TextView result = openResult("all down");
        waitForReport("百度翻译挂了1:all down");
        waitForReport("ALAPI翻译挂了2:all down");
        waitForReport("火山翻译挂了：InternalError-500-服务繁忙:all down");
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务器繁忙，请重试！", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The secret is restored before OK is tapped. AL and HS are still down, so only BAIDU can
        // supply the text that the rerun must show.
        GlobalInfo.setFanyiSecret(context(), "YOUR_FANYI_SECRET");
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        waitForText(result, "原文：\nall down\n\n译文：\n[en] all down ");
    }

    /** All three fail after the user has left the screen: the failures are reported, and no retry dialog is shown on it. */
    @Test
    public void allFailAfterLeavingShowNoDialog() throws Exception {
        StubServer.failEndpoint(AL, true);
        StubServer.failEndpoint(HS, true);
        GlobalInfo.setFanyiSecret(context(), "wrong-secret");
        ((Activity) openResult("left").getContext()).finish();
        waitForReport("百度翻译挂了1:left");
        // Idling runs any UI work the failures posted, so a retry dialog would exist by the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must not be the retry dialog, which is the one carrying the message
        // view.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.message));
    }

    /** Starts ManyTranslateActivity, types the text, picks the target language (from stays 中文) and taps translate. */
    private static ManyTranslateActivity typeAndTranslate(String text, int toIndex) {
        ManyTranslateActivity activity = Robolectric.buildActivity(ManyTranslateActivity.class).setup().get();
        // Spinner selection callbacks are posted to the main looper, so idling after setup and
        // after the selection makes them run before the tap reads the chosen language.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.ready_translate_EditText)).setText(text);
        ((Spinner) activity.findViewById(R.id.to_language_spinner)).setSelection(toIndex);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.translate_btn).performClick();
        return activity;
    }

    private static void assertStarts(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in turn.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the result screen as ManyTranslateActivity does, 中文 to English. */
    private static TextView openResult(String text) {
        // Same extras as typeAndTranslate produces for zh to en, but skipping the consent and
        // quota checks on the translate screen.
        Intent intent = new Intent(context(), OCRTranslateResultActivity.class)
                .putExtra("HTML_FROM_LANGUAGE", "zh").putExtra("HTML_TO_LANGUAGE", "en")
                .putExtra("HTML_FROM_TRANSLATE_CONTENT", text);
        return Robolectric.buildActivity(OCRTranslateResultActivity.class, intent).setup().get().findViewById(R.id.result_tv);
    }

    private static void waitForText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals compares the view's CharSequence directly, with no toString
                // needed.
                return text.contentEquals(view.getText());
            }
        });
    }

    private static void waitForReport(final String info) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once any report's ErrorInfo equals info exactly. A prefix or partial match
                // does not count.
                for (Map<String, Object> report : StubServer.errorReports()) {
                    if (info.equals(report.get("ErrorInfo"))) return true;
                }
                return false;
            }
        });
    }
}
