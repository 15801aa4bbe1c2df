/*
 * Checks the two screens that show a finished result taken from the
 * PREFERENCES_GLOBAL_TRANSLATE_RESULT extra, both in the view translate_result_TextView. It covers
 * the text shown, the retry text for an empty result, a single banner after pause and resume,
 * saving to a file named in the toast, and the tip dialog driven by GlobalInfo's success counter.
 * open builds a screen from a result string, and text reads its result view back.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.RecResultActivity;
import com.ixvevik.ai.picturetransistor.Activity.TranslateResultActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.qq.e.ads.banner.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** TranslateResultActivity and RecResultActivity show a result; TranslateResult saves it and asks for a tip. */
public class ResultScreensTest extends AppTest {

    @Test
    public void translateResultShownAndSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // Robolectric's default: removed
        Intent intent = new Intent(context(), TranslateResultActivity.class).putExtra("PREFERENCES_GLOBAL_TRANSLATE_RESULT", "[en] 你好世界");
        TranslateResultActivity activity = Robolectric.buildActivity(TranslateResultActivity.class, intent).setup().pause().resume().get();
        // The extra holds the already translated text, which the screen shows unchanged.
        assertEquals("[en] 你好世界", text(activity));
        // back on the screen a second time: still one banner
        ViewGroup ads = activity.findViewById(R.id.translate_result_adcontent);
        int banners = 0;
        // Only BannerView children are counted, so other views in the ad container don't affect
        // the check.
        for (int i = 0; i < ads.getChildCount(); i++) banners += ads.getChildAt(i) instanceof BannerView ? 1 : 0;
        assertEquals(1, banners);
        activity.findViewById(R.id.goto_save_Button).performClick();
        // The toast is 已为您保存至 followed by the saved file's path. The path is cut from the toast,
        // and the file must hold the result as UTF-8.
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已为您保存至"));
        File file = new File(toast.substring("已为您保存至".length()));
        assertEquals("[en] 你好世界", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultScreensShowRetryWhenEmpty() {
        // An empty result shows 请重试！ (please retry) on both screens. A non-empty one is shown as
        // it is.
        assertEquals("请重试！", text(open(TranslateResultActivity.class, "")));
        assertEquals("请重试！", text(open(RecResultActivity.class, "")));
        assertEquals("识别出的文字", text(open(RecResultActivity.class, "识别出的文字")));
    }

    @Test
    public void asksForTipEveryFifthTime() {
        // Trace: the counter is stored as 4, so the first open shows no dialog and stores 5. The
        // second open starts from 5, shows the tip dialog and stores 6. The dialog depends on the
        // count the screen finds on opening, and every open adds one.
        GlobalInfo.setTranslateSucTimes(context(), 4);
        open(TranslateResultActivity.class, "第五次之前");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, GlobalInfo.getTranslateSucTimes(context()));
        open(TranslateResultActivity.class, "第五次");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("感谢您的使用，为了帮助我们更好的开发APP，可以给程序员哥哥点打赏吗？",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(6, GlobalInfo.getTranslateSucTimes(context()));
    }

    /**
     * setup carries the screen through create, start and resume, so checks run on a visible
     * screen.
     */
    private static <T extends Activity> T open(Class<T> screen, String result) {
        Intent intent = new Intent(context(), screen).putExtra("PREFERENCES_GLOBAL_TRANSLATE_RESULT", result);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.translate_result_TextView)).getText().toString();
    }
}
