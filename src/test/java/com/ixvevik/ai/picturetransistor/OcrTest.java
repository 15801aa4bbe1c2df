/*
 * Treats the drawn image as the camera's shot by setting the camera screen's bitmap field and
 * sending a message to its handler. It then checks the screen this leads to. With a valid token,
 * the OCR text is shown and the edited text goes on for English-to-Chinese translation. With a
 * token the server refuses, the field stays empty and translation is blocked with a toast.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.ixvevik.ai.picturetransistor.Activity.ImageCheckResultActivity;
import com.ixvevik.ai.picturetransistor.Activity.OCRTranslateResultActivity;
import com.ixvevik.ai.picturetransistor.Activity.TakePictureActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Camera OCR: the shot OCR'd, the text edited, then translated to Chinese; and a refused OCR token. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest extends AppTest {

    @Test
    public void photoTextEditedThenTranslatedToChinese() throws Exception {
        Activity check = shoot();
        EditText text = check.findViewById(R.id.ready_translate_EditText);
        // The check screen fills its field with the text recognised in the drawn bitmap.
        assertEquals("HELLO WORLD", text.getText().toString());
        text.setText("HELLO FRIEND");
        // The edited text, not the recognised text, is what must reach the translation screen.
        check.findViewById(R.id.goto_translate_Button).performClick();

        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(OCRTranslateResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("en", next.getStringExtra("HTML_FROM_LANGUAGE"));
        assertEquals("zh", next.getStringExtra("HTML_TO_LANGUAGE"));
        // endsWith rather than equals, since the extra only has to finish with the edited text.
        assertTrue(next.getStringExtra("HTML_FROM_TRANSLATE_CONTENT").endsWith("HELLO FRIEND"));
    }

    @Test
    public void refusedTokenLeavesNothingToTranslate() throws Exception {
        // Waiting for the start-up fetch first means it has finished and cannot replace the token
        // set on the next line.
        waitForToken();
        GlobalInfo.setToken(context(), "24.expired");
        Activity check = shoot();
        assertEquals("", ((EditText) check.findViewById(R.id.ready_translate_EditText)).getText().toString());
        check.findViewById(R.id.goto_translate_Button).performClick();
        waitForToast("输入不能为空");
        // Null means the empty-input check stopped the tap before any screen was started.
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /** The camera shoots the drawn image (Robolectric's camera gives no picture); returns the check screen it leads to. */
    private static Activity shoot() throws Exception {
        // Recognition needs the token, so the shot is only taken once the start-up fetch has
        // stored one.
        waitForToken();
        final TakePictureActivity camera = Robolectric.buildActivity(TakePictureActivity.class,
                new Intent().putExtra("TAKE_PICTURE_TYPE", 0)).setup().get();
        // what onPictureTaken does with the shot
        ReflectionHelpers.setField(camera, "mFinalrectBitmap", helloWorld());
        // The screen's own handler is sent a message with arg1 set to 1000, the step that follows
        // storing the shot in the bitmap field.
        Message msg = new Message();
        msg.arg1 = 1000;
        ReflectionHelpers.<Handler>getField(camera, "mMyHandler").sendMessage(msg);
        // The camera screen finishes after starting the check screen, so its intent can be read
        // once isFinishing is true.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return camera.isFinishing();
            }
        });
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(ImageCheckResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ImageCheckResultActivity.class, next).setup().get();
    }
}
