/*
 * Exercises the pinyin screen three ways. Typed text is handed to the result screen, which shows
 * its pinyin. Long text is read aloud as three utterances, reported through a listener swapped
 * onto the shared synthesizer. An image picked from the album is recognised into the input field.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.ixvevik.ai.picturetransistor.Activity.PinyinTransActivity;
import com.ixvevik.ai.picturetransistor.Activity.PinyinTransResultActivity;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Pinyin, read aloud and album text on the pinyin screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinyinTest extends AppTest {

    @Test
    public void pinyinOfTypedText() throws Exception {
        PinyinTransActivity activity = Robolectric.buildActivity(PinyinTransActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.input_text_edittext);
        input.setText("你好");
        activity.findViewById(R.id.create_pinyin_button).performClick();

        // Tapping create both starts the result screen with the text and clears the input field.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinyinTransResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("你好", next.getStringExtra("HTML_FROM_TRANSLATE_CONTENT"));
        assertEquals("", input.getText().toString());

        Activity result = Robolectric.buildActivity(PinyinTransResultActivity.class, next).setup().get();
        final TextView pinyin = result.findViewById(R.id.result_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pinyin.getText().length() > 0;
            }
        });
        // The pinyin comes back with tone marks and a space between syllables.
        assertEquals("nǐ hǎo", pinyin.getText().toString());
    }

    @Test
    public void readAloudInPiecesOf60() throws Exception {
        final PinyinTransActivity activity = Robolectric.buildActivity(PinyinTransActivity.class).setup().get();
        // Waits until the screen has registered itself as the synthesizer's listener, so the
        // replacement set next is not overwritten by that registration.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getField(SpeechSynthesizer.getInstance(), "mListener") == activity;
            }
        });
        final List<String> spoken = new ArrayList<String>();
        // From here on the recording listener receives the callbacks instead of the screen.
        SpeechSynthesizer.getInstance().setSpeechSynthesizerListener(new Spoken(spoken));
        StringBuilder text = new StringBuilder();
        // Thirteen copies of a ten-character phrase make 130 characters, which in pieces of at
        // most 60 is 60, 60 and 10, so three utterances.
        for (int i = 0; i < 13; i++) text.append("今天天气很好出去走走");
        ((EditText) activity.findViewById(R.id.input_text_edittext)).setText(text);
        activity.findViewById(R.id.synthesis_button).performClick();

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spoken.size() == 3;
            }
        });
        // The utterance ids start at 0 and arrive in order, one per piece.
        assertEquals("[0, 1, 2]", spoken.toString());
    }

    @Test
    public void albumImageTextPutIntoInput() throws Exception {
        waitForToken();
        // Consent and image-read permission are set before the screen is built, so the album
        // option goes straight to the picker.
        GlobalInfo.setAgreePrivacyPolicy(context(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PinyinTransActivity activity = Robolectric.buildActivity(PinyinTransActivity.class).setup().get();
        activity.findViewById(R.id.pic_text_textView).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_from_album_layout).performClick();

        // The album choice is a startActivityForResult with ACTION_PICK; receiveResult answers it
        // with the drawn PNG's file URI as if the user picked that image.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri image = Uri.fromFile(drawHelloWorld("album.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

        final EditText input = activity.findViewById(R.id.input_text_edittext);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return input.getText().length() > 0;
            }
        });
        // The text is trimmed, so only the recognised words must match.
        assertEquals("HELLO WORLD", input.getText().toString().trim());
    }

    /** Records the utterances the synthesizer reports as spoken. */
    private static class Spoken implements SpeechSynthesizerListener {
        /**
         * The test owns this list; each started utterance's id is appended in the order the
         * synthesizer reports it.
         */
        private final List<String> mIds;

        Spoken(List<String> ids) {
            mIds = ids;
        }

        /**
         * Only speech start is recorded, which gives one entry for each utterance played.
         */
        @Override public void onSpeechStart(String id) {
            mIds.add(id);
        }

        @Override public void onSynthesizeStart(String id) {}
        @Override public void onSynthesizeDataArrived(String id, byte[] data, int progress, int engineType) {}
        @Override public void onSynthesizeFinish(String id) {}
        @Override public void onSpeechProgressChanged(String id, int progress) {}
        @Override public void onSpeechFinish(String id) {}
        @Override public void onError(String id, SpeechError error) {}
    }
}
