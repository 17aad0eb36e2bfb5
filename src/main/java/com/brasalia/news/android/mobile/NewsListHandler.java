/*
 * Applies news-list loading events to a NewsListPage on the handler's thread. It re-shows
 * progress, ends loading, parses a JSON page of news into NewsItem rows, inserts a rotating ad row
 * on the first page and reports bad data. All shared state lives on the page (newsList, response,
 * page number, adapter, footer and flags), so senders must set page.response and page.page before
 * sending the load message. Each message first dismisses any progress dialog.
 */
package com.brasalia.news.android.mobile;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListHandler extends Handler {

	/**
	 * Held weakly so a queued message does not keep a destroyed page alive; once the reference is
	 * cleared, messages are dropped.
	 */
	private WeakReference ownerRef;
	
	public NewsListHandler(NewsListPage page) {
		this.ownerRef = new WeakReference(page);
	}

	@Override
	public void handleMessage(Message msg) {
		NewsListPage page = (NewsListPage) this.ownerRef.get();
		if (page == null) {
    		return;
    	}
		
	    page.dismissProgress();
    	
	    // Re-shows the progress dialog that dismissProgress has just hidden, if one has been
	    // created.
	    if(msg.what == 32768) {
    		if(page.progressDialog != null && !page.progressDialog.isShowing()) {
            	page.progressDialog.show();
            }
    	} else if(msg.what == 32770) {

    		// Stops the refresh spinner, removes the refresh header and loading footer, and sets
    		// reachedEnd.
    		page.refreshLayout.setRefreshing(false);
			page.listView.removeHeaderView(page.refreshHeader);
    		page.reachedEnd = true;
    		page.listView.removeFooterView(page.loadingFooter);
    		
    		// Creates and attaches the adapter on first use, otherwise only refreshes it; an empty
    		// list then shows a centred toast.
    		if(page.adapter == null) {
    			page.adapter = new NewsListAdapter(page);
    			page.listView.setAdapter(page.adapter);
    		}else{
    			page.adapter.notifyDataSetChanged();
            }

    		if(page.adapter.getCount() == 0) {
                Toast nonItem = Toast.makeText(page.activity, "暂时没有收藏任何资讯", Toast.LENGTH_LONG);
        		nonItem.setGravity(Gravity.CENTER, 0, 0);
                nonItem.show();
            }
    		
    	} else if(msg.what == R.integer.news_loaded_msg_id) {
    		
    		// The branch compares msg.what with the resource id R.integer.news_loaded_msg_id
    		// itself, so senders must put that same constant in what.
    		page.refreshLayout.setRefreshing(false);
			page.listView.removeHeaderView(page.refreshHeader);
    		
    		// Re-adds the loading footer only when none is present, so repeated loads never stack
    		// two footers.
    		if(page.listView.getFooterViewsCount() == 0) {
        		page.listView.addFooterView(page.loadingFooter);
    		}
        	
        	if(page.newsList == null) {
        		page.newsList = new ArrayList<NewsItem>();
        	}
        	
        	// Page 1 is a fresh load: earlier rows are cleared and a new AdRotator starts the ad
        	// cycle over.
        	if(page.page == 1){
        		page.newsList.clear();
        		page.adRotator = new AdRotator();
        	}
	    	
    		// A response without a result array skips parsing and the adapter update entirely.
    		page.items = page.response.optJSONArray("result");
	    	if(page.items != null) {
	    		
	    		// An empty array sets reachedEnd and removes the footer, but the loop and adapter
	    		// update below still run.
	    		if(page.items.length() == 0) {
		    		page.reachedEnd = true;
		    		page.listView.removeFooterView(page.loadingFooter);
		    		Toast.makeText(page.activity, "没有更多数据了", Toast.LENGTH_LONG).show();
		    	}
	    		
		    	Calendar newsTime = Calendar.getInstance();
		    	
	    		for(int i = 0; i < page.items.length(); i++) {
	    			JSONObject item = page.items.optJSONObject(i);
	    			
	    			NewsItem news = new NewsItem();
	    			news.setId(item.optInt("contentid"));
	    			news.setTitle(item.optString("title"));
	    			news.setSource(item.optString("sourcename"));
	    			news.setComments(item.optString("comments"));
	    			// optString returns an empty string for a missing key, so the empty check is
	    			// what makes the title the fallback description.
	    			if(item.optString("description") == null || "".equals(item.optString("description"))) {
	    				news.setDescription(news.getTitle());
	    			} else {
	    				news.setDescription(item.optString("description"));
	    			}

	    			//掐除太长的摘要
	    			if(news.getDescription().length() > 50) {
	    				// Longer descriptions keep only their first 50 characters: an 80-character
	    				// one keeps characters 0 to 49.
	    				news.setDescription(news.getDescription().substring(0, 50));
	    			}

	    			// published is in seconds, so 1000 becomes 1000000 ms; newsTime is reused, but
	    			// getTime returns a new Date on each call.
	    			newsTime.setTimeInMillis(item.optLong("published")*1000);
	    			news.setPublishDate(newsTime.getTime());
	    			
	    			page.newsList.add(news);
	    		}

	    		// Ads are parsed only on page 1, after the news rows are added, so the insert
	    		// index counts news rows.
	    		if(page.page == 1) {
	    			//load ad array
		    		JSONArray adObjs = page.response.optJSONArray("ads");
		    		if(adObjs != null) {
		    			for(int i = 0; i < adObjs.length(); i++) {
		    				JSONObject adObj = adObjs.optJSONObject(i);
		    				AdItem ad = new AdItem(page.adRotator);
			    			ad.id = adObj.optInt("contentid");
			    			ad.title = adObj.optString("title");
			    			ad.imageUrl = adObj.optString("thumb");
			    			ad.text = adObj.optString("description");
			    			ad.linkUrl = adObj.optString("url");
			    			
			    			page.adRotator.addAd(ad);
		    			}
			    		
			    		// advance runs once, after every ad has been added and before getCurrent
			    		// and getPosition are read.
			    		page.adRotator.advance();
			    		// The ad row is inserted at index getPosition() only if the list is
			    		// longer than that; with getPosition() at 5, six or more news rows are
			    		// needed.
			    		if (page.newsList.size() > page.adRotator.getPosition()) {
			    			
			    			NewsItem ad = new NewsItem();
			    			// The ad row's id is the ad id plus 10000000, so ad 42 becomes
			    			// 10000042; its topic id records the index it was inserted at.
			    			ad.setId(page.adRotator.getCurrent().id + 10000000);
			    			ad.setLink(page.adRotator.getCurrent());
			    			ad.setTopicId(page.adRotator.getPosition());
			    			ad.setDescription(page.adRotator.getCurrent().text);
			    			ad.setTitle(page.adRotator.getCurrent().title);
			    			// Inserting shifts every news row at or after that index down by one.
			    			page.newsList.add(page.adRotator.getPosition(), ad);
			    		}
		    		}
	    		}
	    		
	    		// Only page 1 may create the adapter; later pages require one to exist already and
	    		// just refresh it.
	    		if(page.page == 1 && page.adapter == null) {
	    			page.adapter = new NewsListAdapter(page);
	    			page.listView.setAdapter(page.adapter);
	    		}else{
	    			page.adapter.notifyDataSetChanged();
	            }
	    		// atBottom is cleared after each parsed page.
	    		page.atBottom = false;
	    	}

	    	// On a fresh load with rows, the list jumps to the top. Fewer than 20 rows, ad row
	    	// included, also removes the loading footer, as with 12 news rows plus one ad.
	    	if(page.newsList.size() > 0 && page.page == 1) {
	    		//刷新数据加载后listview保持在顶部
	    		page.listView.setSelection(0);
	    		if(page.newsList.size() < 20) {
	    			page.listView.removeFooterView(page.loadingFooter);
	    		}
	    	}
    	} else if(msg.what == 36865) {
    		
    		// Stops the refresh spinner and removes the refresh header, then shows an invalid-data
    		// toast, leaving newsList and the adapter untouched.
    		page.refreshLayout.setRefreshing(false);
			page.listView.removeHeaderView(page.refreshHeader);
    		
    		Toast.makeText(page.activity, R.string.http_result_invalid_data, Toast.LENGTH_SHORT).show();
    	}
	}
}
