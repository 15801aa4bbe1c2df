// Stand-in for the offers-wall SDK: the wall has no offers and says so.
package xcv.sde.dfa.os;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {
    private final Context mContext;

    private OffersManager(Context context) {
        mContext = context;
    }

    public static OffersManager getInstance(Context context) {
        return new OffersManager(context);
    }

    public void showOffersWall() {
        Toast.makeText(mContext, "暂时没有可做的任务", Toast.LENGTH_SHORT).show();
    }
}
