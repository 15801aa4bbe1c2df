/*
 * Drives the dialect screen: it picks a spinner entry and types text with full-width brackets and
 * URL-special symbols, then taps translate. It then builds the result screen from the started
 * intent and takes apart the URL its WebView loaded.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixvevik.ai.picturetransistor.Activity.FangYanTranslateActivity;
import com.ixvevik.ai.picturetransistor.Activity.HtmlFangYanResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Dialect look-up. */
public class FangYanTest extends AppTest {

    @Test
    public void dialectLookUpUrlLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(FangYanTranslateActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.fangyan_spinner)).setSelection(4); // 上海话
        // Idling the main looper lets the spinner's selection callback run before the text is
        // typed and the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.ready_translate_EditText)).setText("你好（朋友）& 100%");
        activity.findViewById(R.id.goto_translate_Button).performClick();

        // The tap only records the intent, so the result screen is built from it by hand to give
        // its onCreate the extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlFangYanResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(HtmlFangYanResultActivity.class, next).setup().get();
        WebView webView = result.findViewById(R.id.webView);
        Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("cn.voicedic.com", url.getHost());
        assertEquals("Shanghaiese", url.getQueryParameter("language"));
        // "你好（朋友）& 100%" becomes "你好 朋友 & 100%": each full-width bracket turns into a space.
        // Because getQueryParameter decodes, an unencoded & would have split the value, so the &
        // and % must have been percent-encoded in the URL.
        assertEquals("你好 朋友 & 100%", url.getQueryParameter("chinaword"));
        assertEquals("1", url.getQueryParameter("page"));

        // a volume key is the system's, not a way out of the page
        result.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The screen must stay open after a volume key; it handles the key without calling finish.
        assertFalse(result.isFinishing());
    }
}
