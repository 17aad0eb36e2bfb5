/*
 * Reads the keywords field of the main activity and, when it holds text, hides the search box,
 * closes the soft keyboard and runs searchCategory with that text. An empty field leaves
 * everything as it was.
 */
package com.brasalia.news.android.mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Submits the current search keywords.
 */
class SearchSubmitListener implements View.OnClickListener {
    final MainActivity activity;
    private final View searchBox;

    SearchSubmitListener(MainActivity activity, View searchBox) {
        this.activity = activity;
        this.searchBox = searchBox;
    }

    @Override
    public void onClick(View v) {
        EditText etKeywords =
                (EditText) activity.findViewById(R.id.edittext_keywords);
        String keywords = etKeywords.getText().toString();
        if (!"".equals(keywords)) {
            // hide input box
            searchBox.setVisibility(View.GONE);
            // 收起软键盘
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the focused view's window token; with nothing focused
            // there is no token, so that step is skipped and the search still runs.
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // search news
            activity.searchCategory(keywords);
        }
    }
}
