// Stand-in for the offers-wall SDK's points account: points kept in SharedPreferences.
package xcv.sde.dfa.os;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {
    private static final String PREFS_NAME = "offers_points";
    private static final String KEY_POINTS = "points";

    private final SharedPreferences mPrefs;

    private PointsManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PointsManager getInstance(Context context) {
        return new PointsManager(context);
    }

    // Adds the points to the account.
    public boolean awardPoints(float points) {
        return mPrefs.edit().putFloat(KEY_POINTS, queryPoints() + points).commit();
    }

    public float queryPoints() {
        return mPrefs.getFloat(KEY_POINTS, 0f);
    }
}
