/*
 * Drives the translation-record screens against StubServer, whose stored records, users and
 * per-endpoint failure switch the tests read and set directly. The first test gets a translation
 * on the result screen and saves it twice: once refused for want of a user, then as a logged-in
 * user. It then checks the saved row field by field. The second test seeds one record more than a
 * page and loads both pages. It then opens the newest record and deletes it, first with the delete
 * endpoint failing and then with it working. Each wait goes through waitFor with a condition on a
 * view or on StubServer.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Activity.LoginActivity;
import com.ixvevik.ai.picturetransistor.Activity.OCRTranslateResultActivity;
import com.ixvevik.ai.picturetransistor.Activity.RecordItemActivity;
import com.ixvevik.ai.picturetransistor.Activity.TranslateRecordListActivity;
import com.ixvevik.ai.picturetransistor.Constants.Constants;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Saving a translation to the server; the user's records, one record shown and deleted. */
public class RecordTest extends AppTest {

    @Test
    public void savesTranslation() throws Exception {
        // Source language zh, target en and the text "save me" are the extras the result screen
        // reads to start its translation.
        Intent intent = new Intent(context(), OCRTranslateResultActivity.class).putExtra("HTML_FROM_LANGUAGE", "zh")
                .putExtra("HTML_TO_LANGUAGE", "en").putExtra("HTML_FROM_TRANSLATE_CONTENT", "save me");
        OCRTranslateResultActivity activity = Robolectric.buildActivity(OCRTranslateResultActivity.class, intent).setup().get();
        final TextView result = activity.findViewById(R.id.result_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The translation lands after setup returns, so the test waits for the server's
                // reply text rather than reading the view at once.
                return result.getText().toString().contains("[en] save me");
            }
        });
        // With no user name stored, the save click does not post. It toasts 请先登录 (log in first)
        // and starts LoginActivity instead.
        activity.findViewById(R.id.save_btn).performClick();
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging in here only stores a name and password, so the same activity instance can save
        // on its next click without passing through LoginActivity.
        logIn("save_user");
        activity.findViewById(R.id.save_btn).performClick();
        waitForToast("保存，成功");
        // The row just saved is the last one in StubServer.records(). It must carry the stored
        // user, the exact text shown on screen and both language codes.
        Map<String, Object> record = StubServer.records().get(StubServer.records().size() - 1);
        assertEquals("save_user", record.get("userName"));
        assertEquals(result.getText().toString(), record.get("resultContent"));
        assertEquals("zh", record.get("language"));
        assertEquals("en", record.get("toLanguage"));
        // A successful save finishes the result screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsOpensAndDeletesRecords() throws Exception {
        logIn("list_user");
        // LIST_LOAD_NUMBER + 1 records are posted straight to the insert endpoint, one more than a
        // page, so the second page holds exactly one row. The check for "record 21" below holds
        // only when LIST_LOAD_NUMBER is 20: the last insert is record 21.
        for (int i = 1; i <= Constants.LIST_LOAD_NUMBER + 1; i++) {
            HttpUtil.postGeneralUrl("https://record-server.example/insertPzfyFyRecord", "application/x-www-form-urlencoded",
                    "userName=list_user&resultContent=record+" + i + "&language=zh&toLanguage=en&key=YOUR_SERVER_KEY", "UTF-8");
        }
        TranslateRecordListActivity list = Robolectric.buildActivity(TranslateRecordListActivity.class).setup().get();
        final ListView listView = list.findViewById(R.id.listview);
        // The first load shows one page, LIST_LOAD_NUMBER rows.
        waitForCount(listView, Constants.LIST_LOAD_NUMBER);
        // scrolled to the end: the next page
        listView.setSelection(Constants.LIST_LOAD_NUMBER - 1);
        // Running the main looper lays the list out at the last row. The scroll listener is then
        // invoked by hand with SCROLL_STATE_IDLE, and that call is what asks for the next page.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // After the second page the adapter holds LIST_LOAD_NUMBER + 1 rows, for example 21 when a
        // page is 20.
        waitForCount(listView, Constants.LIST_LOAD_NUMBER + 1);

        // Selecting row 0 and idling lays out the top rows, so findText can see the first label.
        listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row labels read "from -> to：content". The record posted last is expected at the top.
        assertTrue(findText(listView, "zh -> en：record 21") != null); // newest first
        shadowOf(listView).performItemClick(0);
        // The click only records the RecordItemActivity intent. Its id extra is kept to check the
        // server after the delete.
        Intent next = shadowOf(list).getNextStartedActivity();
        final String id = next.getStringExtra(Constants.TRANSLATE_RECORD_ITEM_ID);
        RecordItemActivity item = Robolectric.buildActivity(RecordItemActivity.class, next).setup().get();
        final TextView text = item.findViewById(R.id.translate_result_TextView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail view shows "from -> to", a blank line, then the content.
                return "zh -> en\n\nrecord 21".contentEquals(text.getText());
            }
        });

        // the server refuses: the record stays and so does the screen
        StubServer.failEndpoint("/deletePzfyRecordById", true);
        // Delete opens a confirmation dialog, and only its 确定 (OK) button sends the request.
        item.findViewById(R.id.delete_btn).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // With the endpoint failing, the screen toasts the retry message and stays open.
        waitForToast("删除失败，请重试");
        assertFalse(item.isFinishing());
        // The switch is reset before the second attempt, or that delete would fail too.
        StubServer.failEndpoint("/deletePzfyRecordById", false);

        item.findViewById(R.id.delete_btn).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForToast("删除成功，请刷新");
        // record.get("id") is turned into a string to compare with the intent extra. No remaining
        // record may carry the deleted id.
        for (Map<String, Object> record : StubServer.records()) {
            assertTrue(!id.equals(String.valueOf(record.get("id"))));
        }
        // A successful delete finishes the record screen.
        assertTrue(item.isFinishing());
    }

    /** A user of the stand-in server, stored as LoginActivity stores it. */
    private static void logIn(String name) {
        // The user is registered with StubServer and the same name and password are written
        // through GlobalInfo, so the app sees a logged-in user without going through
        // LoginActivity.
        StubServer.addUser(name, "psw123");
        GlobalInfo.setUserName(context(), name);
        GlobalInfo.setUserPsw(context(), "psw123");
    }

    /**
     * Waits until the adapter reports exactly count rows. A count above the target never satisfies
     * the condition.
     */
    private static void waitForCount(final ListView listView, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter().getCount() == count;
            }
        });
    }
}
