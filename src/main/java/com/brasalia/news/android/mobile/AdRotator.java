/*
 * Holds a list of ad items and, on each advance, picks a current ad and a position value at
 * random, which callers read back through the getters.
 */
package com.brasalia.news.android.mobile;

import java.util.ArrayList;

/**
 * Simple rotator used to manage ad rotation.
 * 通用广告轮换类
 */
public class AdRotator {
    private int index = -1;
    private int position = -1;
    // 广告列表
    private ArrayList items = new ArrayList();

    /**
     * 广告轮换处理，随机选取当前广告。
     */
    public void advance() {
        // An empty list leaves both index and position at their earlier values, -1 before any ad
        // is added.
        if (items.size() > 0) {
            index = (int) (Math.random() * items.size());
            // Math.random() lies in [0,1), so random*3+3 lies in [3,6) and the cast truncates it
            // to 3, 4 or 5.
            position = (int) (Math.random() * 3 + 3);
        }
    }

    /**
     * 添加展示广告
     */
    public void addAd(AdItem item) {
        items.add(item);
    }

    public int getPosition() {
        return position;
    }

    public AdItem getCurrent() {
        return (AdItem) items.get(index);
    }
}
