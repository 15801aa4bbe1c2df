/*
 * Opens the image result screen on a PNG of the drawn image and waits until recognition and
 * translation fill the result text. It then taps save and checks both the MediaStore insert under
 * Pictures and the bytes written to the gallery stream.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.ImgRecResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

/** Picture translation, and the pasted image saved to the gallery. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTranslateTest extends AppTest {

    @Test
    public void pictureTranslatedAndSavedToGallery() throws Exception {
        // The screen reads the translate type and the image file path from these two extras.
        Intent intent = new Intent().putExtra("PREFERENCES_GLOBAL_TRANSLATE_TYPE", 0)
                .putExtra("PREFERENCES_GLOBAL_IMAGE_PATH", drawHelloWorld("picture.png").getPath());
        Activity activity = Robolectric.buildActivity(ImgRecResultActivity.class, intent).setup().get();
        final TextView result = activity.findViewById(R.id.result_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getText().length() > 0;
            }
        });
        // The text has an original section with the recognised line and a translated section whose
        // line carries a "[zh]" target tag, separated by a blank line.
        assertEquals("未分段翻译原文：\nHELLO WORLD\n\n未分段翻译译文：\n[zh] HELLO WORLD", result.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.result_iv)).getDrawable());

        // the gallery: the next image inserted into MediaStore is written here
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Fixing the next insert id at 1 makes the inserted row's URI end in /1, the URI
        // registered below, so the saved bytes go into the gallery buffer.
        resolver.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        // If no view reads exactly "保存图片", findText returns null and the click throws.
        findText(activity.getWindow().getDecorView(), "保存图片").performClick();

        waitForToast("图片已保存至相册");
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // Only the last insert is checked, since it belongs to the save tapped above.
        assertEquals("Pictures", inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // A width of 800 shows the whole drawn bitmap was written at full size.
        assertEquals(800, saved.getWidth());
    }
}
