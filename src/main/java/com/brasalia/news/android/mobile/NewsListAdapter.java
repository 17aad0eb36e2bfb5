/*
 * Binds the news page's newsList to list rows, mixing plain news rows with ad rows that
 * NewsListHandler inserts into the same list. Each inflated row caches its child views in a
 * NewsViewHolder stored as the view's tag, so recycled rows skip findViewById. Code that changes
 * newsList must then call notifyDataSetChanged.
 */
package com.brasalia.news.android.mobile;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Adapter displaying the available list of newsItems
 *
 */
public class NewsListAdapter extends BaseAdapter {
	final NewsListPage owner;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日",Locale.CHINA);
	boolean loading = false;
	
    public NewsListAdapter(NewsListPage owner) {
    	this.owner = owner;
    }

    public NewsItem getItemAt(int position) {
    	return (NewsItem) this.owner.newsList.get(position);
    }

    @Override
    public int getCount() {
        int size = 0;
        // A null newsList counts as empty, so the adapter can be attached before the first load
        // has built the list.
        if(this.owner.newsList != null) {
            size = this.owner.newsList.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItem newsItem = getItemAt(position);
        View view = convertView;       
        NewsViewHolder holder;
        // A new row gets a holder filled from its views; a recycled row returns the holder that
        // was set as its tag earlier.
        if (view == null) {
        	view = LayoutInflater.from(this.owner.activity).inflate(R.layout.view_newsitem, parent, false);
        	
        	holder = new NewsViewHolder(owner);
            holder.titleView = (TextView)view.findViewById(R.id.textview_news_title);
            holder.summary1View = (TextView)view.findViewById(R.id.textview_news_summary1);
            holder.summary2View = (TextView)view.findViewById(R.id.textview_news_summary2);
            holder.reviewsView = (TextView)view.findViewById(R.id.textview_news_reviews);
            holder.thumbView = (ImageView)view.findViewById(R.id.iv_thumb);
            view.setTag(holder);
        }else{
            holder = (NewsViewHolder) view.getTag();
        }
        
        //小屏设备使用较小的字号和缩略图
        if(owner.screenWidth < 360.0f) {
            // These sizes are set only for narrow screens; wider screens keep the sizes from the
            // row layout.
            holder.titleView.setTextSize(12.0f);
            holder.summary1View.setTextSize(11.0f);
            holder.summary2View.setTextSize(11.0f);
            holder.reviewsView.setTextSize(11.0f);
        	
            // The thumbnail side is 60 dp in pixels, applied as a square: at density 1.5,
            // Math.round(90.0) gives 90 px.
            int imageSize = Math.round(60*owner.density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            holder.thumbView.setLayoutParams(params);
        }
        
        if(newsItem != null) {
            holder.titleView.setText(newsItem.getCleanTitle());
            holder.summary1View.setText(newsItem.getSummary());
            holder.summary2View.setText(newsItem.getSummaryRest());
            // A non-null link marks an ad row: it shows the "推广" label instead of a comment count,
            // and its image is loaded from imageUrl.
            if(newsItem.getLink() == null) {
                holder.reviewsView.setText(newsItem.getComments() + "评");	
            }else{
                holder.reviewsView.setText("推广");
            }
        }

        if(newsItem != null){
        	if(newsItem.getLink() == null) {
        		// Plain news rows show a bundled image resource picked from the row position
        		// alone, not from the item.
        		holder.thumbView.setImageResource(NewsImages.getThumbResource(position));
        	}else{
        		// Ad rows have Picasso fetch the ad's remote image asynchronously into the
        		// thumbnail view.
        		Picasso.with(owner.activity).load(newsItem.getLink().imageUrl).into(holder.thumbView);
        		Log.d("newslist", "load image=" + newsItem.getLink().imageUrl);
        	}
        }
        
		return view;
	}
}
