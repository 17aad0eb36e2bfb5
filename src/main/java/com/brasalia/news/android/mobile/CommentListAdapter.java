/*
 * Supplies the comment list's rows straight from the comment activity's comments list, so code
 * that changes that list must call notifyDataSetChanged afterwards. Each row shows the author, a
 * formatted time and the text. Its like and reply buttons get listeners that hold this adapter and
 * that row's comment.
 */
package com.brasalia.news.android.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommentListAdapter extends BaseAdapter {
	final ActivityComment activity;
	/**
	 * Both objects are shared by every getView call and reset for each row, so rows must be bound
	 * on one thread; the format yields text such as 03-07 14:05.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);

    public CommentListAdapter(ActivityComment activity) {
    	this.activity = activity;
    }

    public NewsComment getItemAt(int position) {
    	return (NewsComment) this.activity.comments.get(position);
    }

    @Override
    public int getCount() {
        return this.activity.comments.size();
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
		
        // A recycled row is reused as is; only a null convertView inflates a new layout, which
        // uses parent for layout parameters without being attached to it.
        View view = convertView;       
        if (view == null) {
        	view = LayoutInflater.from(this.activity).inflate(R.layout.view_comment_list, parent, false);
        }
        
        NewsComment comment = getItemAt(position);
        
        TextView authorView = (TextView) view.findViewById(R.id.tv_comment_author);
        TextView contentView = (TextView) view.findViewById(R.id.tv_comment_content);
        TextView dateView = (TextView) view.findViewById(R.id.tv_comment_date);
        
        // A null username, or the literal text "null", falls back to a fixed default author name.
        if(comment.username != null && !"null".equals(comment.username)) {
        	authorView.setText(comment.username);
        }else{
        	authorView.setText("视野网友");
        }

        // created holds seconds and is scaled to milliseconds, so 90 becomes 90000, before
        // formatting with the MM-dd HH:mm pattern.
        calendar.setTimeInMillis(comment.created*1000);
        dateView.setText(dateFormat.format(calendar.getTime()));
        
        contentView.setText(comment.content);

        Button action = (Button) view.findViewById(R.id.btn_comment_ding);
        // Fresh listeners are set on every bind, so a recycled row's buttons act on the comment it
        // now shows rather than on an earlier one.
        action.setOnClickListener(new LikeClickListener(this, action, comment));

        action = (Button) view.findViewById(R.id.btn_comment_reply);
        // The reply listener gets the author view so its hint can quote the name as displayed,
        // including the default name.
        action.setOnClickListener(new ReplyClickListener(this, authorView, comment));
        
		return view;
	}
}
