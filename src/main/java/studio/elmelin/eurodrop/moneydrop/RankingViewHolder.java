/*
 * Caches one ranking row's views, stored as the row tag by OnlineRankingAdapter.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RankingViewHolder {
    LinearLayout root;
    ImageView rankIcon;
    TextView rankLevel;
    TextView rankName;
    TextView rankScore;
}
