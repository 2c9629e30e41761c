/*
 * Feeds Score rows to a ranking list, recycling item views through RankingViewHolder tags. Each
 * row shows rank, name and EuroRanking.formatMoney of the positive amount with a plus sign in an
 * HTML font colour. The first three list positions get the top1, top2 or top3 icon, and the row
 * matching currentRank gets the bg_CurRank background.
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

import java.util.ArrayList;

import studio.elmelin.eurodrop.a.Score;

public class OnlineRankingAdapter extends BaseAdapter {

	final EuroRanking ranking;
	private ArrayList<Score> items ;
	private LayoutInflater inflater;
	/**
	 * 1-based rank compared with position + 1, so rank 3 highlights position 2; zero or a negative
	 * value highlights no row.
	 */
	private int currentRank;
	
	public OnlineRankingAdapter (EuroRanking ranking, Context context, ArrayList<Score> listData,int currentRank ){
		this.ranking = ranking;
		inflater = LayoutInflater.from(context);
		this.items=listData;
		this.currentRank=currentRank;
	}
	
	public int getCount() {		 
		return items.size();
	}

	public Object getItem(int position) {
		 
		// Returns the position itself, not the Score, just as getItemId does.
		return position;
	}

	public long getItemId(int position) {
		 
		return position;
	} 
	
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder holder;
		// A view is inflated only when none is offered for reuse; its holder, stored as the tag,
		// spares later findViewById calls.
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.item_ranking, null);
			
			holder=new RankingViewHolder();
			
			holder.root=(LinearLayout) convertView.findViewById(R.id.item_llRoot);			
			holder.rankIcon=(ImageView) convertView.findViewById(R.id.item_imgRankIcon);
			holder.rankLevel=(TextView) convertView.findViewById(R.id.item_txtRankLevel);
			holder.rankName =(TextView) convertView.findViewById(R.id.item_txtRankName);
			holder.rankScore=(TextView) convertView.findViewById(R.id.item_txtRankScore);
			convertView.setTag(holder);
		}
		else
		{
			holder=(RankingViewHolder ) convertView.getTag();
		}
		
		String name = items.get(position).getName();
		int rank = items.get(position).getRank();
		String win=ranking.formatMoney(items.get(position).getPositive());
		holder.rankLevel.setText(""+rank);
		holder.rankName.setText(""+name);
		// The top three entries are highlighted in red
		if(position!=0 && position!=1 && position!=2)
			holder.rankScore.setText(Html.fromHtml("<font color='#2d6fb9'>+"+win+"</font>"), TextView.BufferType.SPANNABLE);
		else
			holder.rankScore.setText(Html.fromHtml("<font color='#ed1a3b'>+"+win+"</font>"), TextView.BufferType.SPANNABLE);
		
		// Icons follow list position rather than the Score's rank, and rows past the third hide
		// the icon since a reused view may still show one.
		if(position==0)
		{
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageResource(R.drawable.top1);
		}
		else
			if(position==1)
			{
				holder.rankIcon.setVisibility(View.VISIBLE);
				holder.rankIcon.setImageResource(R.drawable.top2);
			}
			else
				if(position==2)
				{
					holder.rankIcon.setVisibility(View.VISIBLE);
					holder.rankIcon.setImageResource(R.drawable.top3);
				}
				else
					holder.rankIcon.setVisibility(View.GONE);
		
		if(position+1==currentRank)	{
			holder.root.setBackgroundColor(ranking.getResources().getColor(R.color.bg_CurRank));
		}else {
			// Reset to transparent so a reused highlighted view does not carry the highlight to
			// another row.
			holder.root.setBackgroundColor(ranking.getResources().getColor(android.R.color.transparent));
		}				
		return convertView;
	}
}
