// Stand-in for the SDK helper library (sdk.core.helper): logging.
package sdk.core.helper;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
