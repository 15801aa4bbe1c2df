/*
 * Walks the app from the launcher to the main tab. launch builds each screen from the intent the
 * previous one started, and show passes every screen to collectText for the printed text and to
 * save for a PNG render. The dialog lives in its own window, so its text and image come from its
 * own decor view. Each hop polls for at most 200 rounds before failing with the name of the screen
 * that started nothing.
 */
package com.ixvevik.ai.picturetransistor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.MainTabActivity;
import com.ixvevik.ai.picturetransistor.Activity.StartingActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app as the launcher would, under Robolectric as its host, with the stand-in
 * server behind it (AppTest starts it before MyApplication fetches the OCR token). Taps the privacy
 * dialog's agree button, follows each started screen until MainTabActivity, prints each screen's
 * class and visible text and saves a screenshot of each under target/screens/.
 * Run: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        // The intent has the same MAIN action, LAUNCHER category and component a launcher would
        // send, so the starting screen sees what it would on a device.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ixvevik.ai.picturetransistor", StartingActivity.class.getName());
        Activity activity = Robolectric.buildActivity(StartingActivity.class, intent).setup().get();
        // The latest dialog after setup is the one the starting screen raised; null means none was
        // shown, and both the dialog capture and the agree click are then skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        show(activity, dialog == null ? null : dialog.getWindow().getDecorView());
        if (dialog != null) {
            // The dialog must hold a view whose text is exactly the agree string; otherwise
            // findText returns null and the click throws a NullPointerException.
            AppTest.findText(dialog.getWindow().getDecorView(), activity.getString(R.string.button_agree)).performClick();
        }
        while (!(activity instanceof MainTabActivity)) {
            Intent next = null;
            // Each round moves the main looper's clock on by 100 ms, so 200 rounds cover 20 s of
            // scheduled delays such as a splash timer; the 20 ms real sleep gives background
            // threads time to post back.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) Thread.sleep(20);
            }
            if (next == null) throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
            // The class comes from the intent's component name, so any screen in the chain can be
            // built; asSubclass throws if that class is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            // Idling after setup runs work that onCreate or onResume posted before the screen's
            // text and image are captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            show(activity, null);
        }
        // A length of 0 means the token fetch had not finished by the time the main tab was
        // reached.
        System.out.println("OCR token length: " + GlobalInfo.getToken(activity).length());
        // Robolectric's TabHost only records its tabs: the host starts the current tab's screen itself.
        TabHost tabHost = activity.findViewById(R.id.tabHost);
        // The tab host's shadow gives the current tab spec, and that spec's shadow gives its
        // content intent, which is built as a screen here because nothing else starts it.
        Intent tab = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
        show(Robolectric.buildActivity(Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get(), null);
    }

    /** Prints the screen's class and visible text and saves its screenshot (with the dialog over it). */
    private static void show(Activity activity, View dialogView) throws Exception {
        String name = activity.getClass().getSimpleName();
        StringBuilder text = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collectText(root, text);
        if (dialogView != null) collectText(dialogView, text);
        System.out.println("== " + name + "\n" + text);
        new File("target/screens").mkdirs();
        // The screen is measured at exactly 1920 pixels high to fill a phone-size image, while the
        // dialog uses AT_MOST so its image is only as tall as its content.
        save(root, "target/screens/" + name + ".png", View.MeasureSpec.EXACTLY);
        if (dialogView != null) save(dialogView, "target/screens/" + name + "-dialog.png", View.MeasureSpec.AT_MOST);
    }

    private static void save(View view, String path, int heightMode) throws Exception {
        int width = 1080, height = 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        // The height is clamped to at least 1 because createBitmap rejects a zero dimension; a
        // view measuring 0 high still gives a 1080x1 image.
        view.layout(0, 0, width, Math.max(view.getMeasuredHeight(), 1));
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside
        // hidden containers is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
