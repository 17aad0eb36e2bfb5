package com.brasalia.news.android.mobile;

/**
 * Represents an advertisement used by the app.
 */
public class AdItem {
    final AdRotator owner;
    public int id;
    public String title;
    public String imageUrl;
    public String linkUrl;
    public String text;

    public AdItem(AdRotator owner) {
        super();
        this.owner = owner;
    }
}
