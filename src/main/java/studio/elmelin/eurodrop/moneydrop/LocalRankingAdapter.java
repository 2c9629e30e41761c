/*
 * Lists locally stored play records from a JSONArray, each row showing a formatted timestamp and
 * the win amount prefixed with "+". getView reuses row views through RankingViewHolder and reads
 * the array back to front. getItem and getItemId both return the position itself.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalRankingAdapter extends BaseAdapter {
	final EuroRanking ranking;
	private LayoutInflater inflater;
	private JSONObject currentItem;
	private JSONArray items;
	/**
	 * One formatter and one Date are shared by all rows. getView updates the Date in place before
	 * formatting it.
	 */
	SimpleDateFormat format;
	Date date;

	public LocalRankingAdapter(EuroRanking ranking,Context context, JSONArray obj) {
		this.ranking=ranking;
		inflater = LayoutInflater.from(context);
		items = obj;
		date=new Date();
		format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	}

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Items are shown newest first
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder holder;
		// A fresh row is inflated only when there is no recycled view. Its child views are cached
		// in a holder stored as the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ranking, null);
			holder = new RankingViewHolder();
			holder.root = (LinearLayout) convertView.findViewById(R.id.item_llRoot);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.item_imgRankIcon);
			holder.rankLevel = (TextView) convertView.findViewById(R.id.item_txtRankLevel);
			holder.rankName = (TextView) convertView.findViewById(R.id.item_txtRankName);
			holder.rankScore = (TextView) convertView.findViewById(R.id.item_txtRankScore);

			convertView.setTag(holder);
		} else {
			holder = (RankingViewHolder) convertView.getTag();
		}
		try {
			// Reverses the order. With 5 items, position 0 reads index 4 and position 4 reads
			// index 0.
			int i=items.length()-position-1;
			currentItem = items.getJSONObject(i);
			// The stored "thoigian" value is taken as epoch milliseconds.
			date.setTime(currentItem.getLong("thoigian"));
			String time = format.format(date);
			holder.rankLevel.setText("");
			holder.rankName.setText(time+"");
			String win= ranking.formatMoney(currentItem.getInt("thang"));
			String lose=ranking.formatMoney(currentItem.getInt("roi"));
			// The win amount goes through ranking.formatMoney and is shown in blue with a leading
			// "+", rendered from HTML.
			holder.rankScore.setText(Html.fromHtml("<font color='#2d6fb9'>+"+win+"</font>"), TextView.BufferType.SPANNABLE);
			holder.rankIcon.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
