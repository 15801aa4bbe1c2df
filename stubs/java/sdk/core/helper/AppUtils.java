// Stand-in for the SDK helper library (sdk.core.helper): app facts.
package sdk.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    // The installed version code, 0 if it cannot be read.
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return 0;
        }
    }
}
