package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixvevik.ai.picturetransistor.Activity.FangYanTranslateActivity;
import com.ixvevik.ai.picturetransistor.Activity.HtmlFangYanResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J14 dialect look-up. */
public class FangYanTest extends AppTest {

    @Test
    public void dialectLookUpUrlLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(FangYanTranslateActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.fangyan_spinner)).setSelection(4); // 上海话
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.ready_translate_EditText)).setText("你好（朋友）");
        activity.findViewById(R.id.goto_translate_Button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlFangYanResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(HtmlFangYanResultActivity.class, next).setup().get();
        WebView webView = result.findViewById(R.id.webView);
        assertEquals("http://cn.voicedic.com/process.php?_input_charset=utf8&language=Shanghaiese&chinaword=你好 朋友 &page=1",
                shadowOf(webView).getLastLoadedUrl());
    }
}
