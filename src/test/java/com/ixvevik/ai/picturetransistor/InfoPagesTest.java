/*
 * Checks the information screens against the packaged asset files and the version name, and checks
 * that the policy-tips screen hands off to the policy screen and closes. It also checks that the
 * ad switch stores its flag and toasts each state, and that the points screen shows its rules and
 * that a banner click credits points.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.AboutAppActivity;
import com.ixvevik.ai.picturetransistor.Activity.AdSettingActivity;
import com.ixvevik.ai.picturetransistor.Activity.FirstPolicyTipsActivity;
import com.ixvevik.ai.picturetransistor.Activity.PointRuleActivity;
import com.ixvevik.ai.picturetransistor.Activity.PrivacyPolicyActivity;
import com.ixvevik.ai.picturetransistor.Activity.UserConcealActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import com.qq.e.ads.banner.AbstractBannerADListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import xcv.sde.dfa.os.PointsManager;

/** Information pages, ad setting and points. */
public class InfoPagesTest extends AppTest {

    /**
     * Reads the text of the view with this id; a ClassCastException means the id is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a whole asset as UTF-8 and trims it, so it can be compared with a view's trimmed text
     * without caring about surrounding blank lines.
     */
    private static String asset(String name) throws Exception {
        InputStream in = context().getAssets().open(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // All bytes are gathered before decoding, so a multibyte character split across two
        // 8192-byte reads is still decoded correctly.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8").trim();
    }

    @Test
    public void informationPagesShowVersionAgreementAndPolicy() throws Exception {
        // The about screen shows the version name with a fixed "版本 V." prefix.
        assertEquals("版本 V.1.0", text(Robolectric.buildActivity(AboutAppActivity.class).setup().get(), R.id.current_version_textView));
        String agreement = text(Robolectric.buildActivity(UserConcealActivity.class).setup().get(), R.id.content_textview);
        // Both sides are trimmed, so only the body text must match the asset.
        assertEquals(asset("user_agreement.txt"), agreement.trim());
        String policy = text(Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get(), R.id.content_textview);
        assertEquals(asset("pzfyg_yszc.txt"), policy.trim());

        Activity tips = Robolectric.buildActivity(FirstPolicyTipsActivity.class).setup().get();
        tips.findViewById(R.id.see_policy_btn).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        // A single tap both starts the privacy policy screen and finishes the tips screen.
        assertTrue(tips.isFinishing());
    }

    @Test
    public void adSettingSwitchIsStored() {
        Activity setting = Robolectric.buildActivity(AdSettingActivity.class).setup().get();
        Switch personalize = setting.findViewById(R.id.switch_ib);
        // A fresh setting starts off; each click flips the switch, stores the new value through
        // GlobalInfo and toasts the matching message.
        assertFalse(personalize.isChecked());
        personalize.performClick();
        assertTrue(GlobalInfo.getAdSetting(setting));
        assertEquals("已开启个性化广告推荐", ShadowToast.getTextOfLatestToast());
        personalize.performClick();
        assertFalse(GlobalInfo.getAdSetting(setting));
        assertEquals("已关闭个性化广告推荐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointRulesShownEarnOpensWallAndBannerClickAwardsPoints() {
        Activity rule = Robolectric.buildActivity(PointRuleActivity.class).setup().get();
        assertEquals("1.每次单击APP内横幅广告都可以获取积分：30 积分", text(rule, R.id.tips1_tv));
        assertEquals("3.当剩余积分大于 200 积分时，可以屏蔽弹出广告", text(rule, R.id.tips3_tv));
        rule.findViewById(R.id.tips4_tv).performClick();
        assertEquals("暂时没有可做的任务", ShadowToast.getTextOfLatestToast());

        // the stand-in banner never fills, so the user's tap on a banner ad is its listener's click callback
        Object banner = ((ViewGroup) rule.findViewById(R.id.adcontent)).getChildAt(0);
        // The banner is the first child of the ad container, and its stored listener is called
        // directly to act as the user's tap on an ad.
        ReflectionHelpers.<AbstractBannerADListener>getField(banner, "mListener").onADClicked();
        // One click must credit exactly the 30 points that the first rule line on this screen
        // promises.
        assertEquals(30f, PointsManager.getInstance(rule).queryPoints(), 0f);
    }
}
