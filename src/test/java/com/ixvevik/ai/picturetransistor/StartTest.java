/*
 * Walks the launch chain StartingActivity, SplashHWActivity, GDTSplashActivity, MainTabActivity,
 * along with the privacy dialog's two answers and the settings fetch from /getPzfyMakeMoney with
 * its retry on a later launch. It also covers the main tabs and the KS splash chain. Robolectric
 * records started intents without starting them. follow waits for a screen's next intent, checks
 * its target class and builds that activity from it, so nested follow calls step through the chain
 * screen by screen. Settings the launch stores are read back through GlobalInfo.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.GDTSplashActivity;
import com.ixvevik.ai.picturetransistor.Activity.KSFullScreenActivity;
import com.ixvevik.ai.picturetransistor.Activity.KSSplashActivity;
import com.ixvevik.ai.picturetransistor.Activity.MainTabActivity;
import com.ixvevik.ai.picturetransistor.Activity.ManyTranslateActivity;
import com.ixvevik.ai.picturetransistor.Activity.PersonalCenterActivity;
import com.ixvevik.ai.picturetransistor.Activity.PinyinTransActivity;
import com.ixvevik.ai.picturetransistor.Activity.SplashHWActivity;
import com.ixvevik.ai.picturetransistor.Activity.StartingActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Launch, main tabs and KS splash. */
public class StartTest extends AppTest {

    /** Waits for the screen to start the next one, checks which, and opens it as the system would. */
    private static Activity follow(final Activity from, Class<? extends Activity> expected) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds it and then removes it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The new screen is set up through resume, so its own next start can be followed in turn.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void firstLaunchAgreeFetchesSettingsAndFallsThroughSplashesToMainTabs() throws Exception {
        Activity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        assertEquals("版本 V.1.0", ((TextView) start.findViewById(R.id.current_version_textView)).getText().toString());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The checks after follow rely on the consent flags and fetched settings being stored by
        // the time SplashHWActivity is started.
        privacy.findViewById(R.id.agree_btn).performClick();

        Activity splash = follow(start, SplashHWActivity.class);
        assertTrue(GlobalInfo.getAgreePrivacyPolicy(start));
        assertTrue(GlobalInfo.getQuanxianDeal(start));
        // the translation credentials the server hands out replace the built-in ones
        assertTrue(GlobalInfo.getFanyiId(start).matches("2024\\d{9}"));
        assertNotEquals("YOUR_FANYI_SECRET", GlobalInfo.getFanyiSecret(start));
        // the server reports this very version for every store, so it counts as under review
        assertFalse(GlobalInfo.getIsHuaWeiUp(start));
        assertFalse(GlobalInfo.getIsXIAOMIUp(start));

        // With no ad shown, the GDT splash moves on to the main tabs.
        follow(follow(splash, GDTSplashActivity.class), MainTabActivity.class);
    }

    /** A launch whose settings fetch fails leaves it to the next launch, which fetches them. */
    @Test
    public void failedSettingsFetchIsRetriedOnTheNextLaunch() throws Exception {
        // First use already done and consent given means no privacy dialog, so the launch goes
        // straight to the fetch, which the failing endpoint refuses.
        GlobalInfo.setFirstUse(context(), false);
        GlobalInfo.setAgreePrivacyPolicy(context(), true);
        StubServer.failEndpoint("/getPzfyMakeMoney", true);
        // finally resets the switch even when follow fails, so the second launch and later tests
        // see the endpoint working.
        try {
            follow(Robolectric.buildActivity(StartingActivity.class).setup().get(), SplashHWActivity.class);
        } finally {
            StubServer.failEndpoint("/getPzfyMakeMoney", false);
        }
        // The failed fetch leaves the permission flag false and the built-in id in place, yet the
        // launch still moves on to SplashHWActivity.
        assertFalse(GlobalInfo.getQuanxianDeal(context()));
        assertEquals("YOUR_FANYI_APP_ID", GlobalInfo.getFanyiId(context()));

        // The second launch, with the endpoint working, stores the fetched flag and id.
        follow(Robolectric.buildActivity(StartingActivity.class).setup().get(), SplashHWActivity.class);
        assertTrue(GlobalInfo.getQuanxianDeal(context()));
        assertTrue(GlobalInfo.getFanyiId(context()).matches("2024\\d{9}"));
    }

    @Test
    public void firstLaunchDisagreeGoesStraightToMainTabs() throws Exception {
        Activity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // Declining skips both splashes and clears the first-use flag while leaving consent false.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_agree_btn).performClick();
        follow(start, MainTabActivity.class);
        assertFalse(GlobalInfo.getAgreePrivacyPolicy(start));
        assertFalse(GlobalInfo.getFirstUse(start));
    }

    /** Robolectric's TabHost keeps the tabs' specs and starts no content; the tabs' intents are opened as the host would. */
    @Test
    public void mainTabsSwitchBetweenTheThreeScreens() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabHost host = main.findViewById(R.id.tabHost);
        TextView translateLabel = (TextView) findText(host, "翻译");
        TextView mineLabel = (TextView) findText(host, "我的");
        assertNotNull(findText(host, "拼音"));
        int selected = main.getResources().getColor(R.color.color_menu_tab_selected);
        // The translate tab starts selected, shown by its label in the selected tab colour.
        assertEquals(selected, translateLabel.getCurrentTextColor());

        Class<?>[] screens = {ManyTranslateActivity.class, PinyinTransActivity.class, PersonalCenterActivity.class};
        Intent content = null;
        for (int i = 0; i < screens.length; i++) {
            host.setCurrentTab(i); // what tapping the i-th tab does
            // The shadow keeps each tab's spec, so the content intent of the current tab can be
            // read back and matched to screens[i].
            content = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(host).getCurrentTabSpec())).getContentAsIntent();
            assertEquals(screens[i].getName(), content.getComponent().getClassName());
        }
        // After the loop the third tab is current: its label takes the selected colour and the
        // translate label loses it.
        assertEquals(selected, mineLabel.getCurrentTextColor());
        assertNotEquals(selected, translateLabel.getCurrentTextColor());
        // content is the third tab's intent, built into PersonalCenterActivity as the host would
        // start it.
        Activity mine = Robolectric.buildActivity(PersonalCenterActivity.class, content).setup().get();
        // With no user stored, the personal centre offers 点击登录 (tap to log in).
        assertNotNull(findText(mine.getWindow().getDecorView(), "点击登录"));
    }

    @Test
    public void ksSplashWithNoAdFallsThroughToMainTabs() throws Exception {
        Activity full = Robolectric.buildActivity(KSFullScreenActivity.class).setup().get();
        // KSFullScreenActivity starts KSSplashActivity, which, with no ad, moves on to the main
        // tabs.
        follow(follow(full, KSSplashActivity.class), MainTabActivity.class);
    }
}
