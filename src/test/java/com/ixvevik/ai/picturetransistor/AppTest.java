package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server, waiting for what background threads post back, and a drawn image. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs once per test class, before any of its tests and so before the application each test
     * builds, which fetches the OCR token from this server at start.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper (its clock moving on) until the condition holds, for at most 20 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, apart from the looper's own clock, which moves 50 ms
        // per round.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs what is posted to the main thread once its time comes, delayed posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            // Gives background threads real time to finish and post back before the next round.
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Waits until a toast with this text has been shown. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** The first visible view under root whose text is the given word, or null. */
    protected static View findText(View root, String word) {
        // contentEquals is used because getText returns a CharSequence that may not be a String.
        // The search is depth-first, so the first match in child order wins.
        if (root instanceof TextView && word.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the OCR token MyApplication fetches at start. */
    protected static void waitForToken() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !GlobalInfo.getToken(context()).isEmpty();
            }
        });
    }

    /** 800x200, white, "HELLO WORLD" in big black letters. */
    protected static Bitmap helloWorld() {
        Bitmap bitmap = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80);
        // A baseline at y 130 with 80 px letters keeps the text inside the 200 rows.
        canvas.drawText("HELLO WORLD", 40, 130, paint);
        return bitmap;
    }

    /** The drawn image as a PNG in the cache dir. */
    protected static File drawHelloWorld(String name) throws Exception {
        File file = new File(context().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 makes no difference.
        helloWorld().compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
