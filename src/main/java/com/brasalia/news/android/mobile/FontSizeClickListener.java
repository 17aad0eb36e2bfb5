/*
 * Builds and shows the font-size chooser dialog for the settings screen, keeping it in the
 * activity's alertDialog field. It inflates the selection layout and pre-checks the radio button
 * that matches the activity's current fontSize value. It attaches one listener to each row and one
 * to each radio button, passing this listener to each so they can reach the activity and its
 * dialog. A negative button with a no-op listener closes the dialog, and touches outside it do not
 * cancel it.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class FontSizeClickListener implements View.OnClickListener {
    final ActivitySettings activity;

    FontSizeClickListener(ActivitySettings activity) {
        this.activity = activity;
    }

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// The themed Builder constructor needs Honeycomb or later, so older devices get the
		// default style; this is why NewApi is suppressed.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			this.activity.alertDialog = new AlertDialog.Builder(this.activity).create();
		}else{
			this.activity.alertDialog = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom).create();
		}
		
		this.activity.alertDialog.setTitle("字体选择");
			
			LayoutInflater li = LayoutInflater.from(this.activity);
			// Inflating against the decor view with attachToRoot false lets the layout parameters
			// resolve without adding the view to the window; setView attaches it later.
			final View layout = li.inflate(R.layout.view_font_select, (ViewGroup)this.activity.getWindow().getDecorView(), false);

			final View fontsizeSmallLayout = layout.findViewById(R.id.layout_fontsize_small);
			RadioButton fontsizeSmallRadio = (RadioButton)layout.findViewById(R.id.radio_fontsize_small);
			final View fontsizeMediumLayout = layout.findViewById(R.id.layout_fontsize_medium);
			RadioButton fontsizeMediumRadio = (RadioButton)layout.findViewById(R.id.radio_fontsize_medium);
			final View fontsizeLargeLayout = layout.findViewById(R.id.layout_fontsize_large);
			RadioButton fontsizeLargeRadio = (RadioButton)layout.findViewById(R.id.radio_fontsize_large);
			final View fontsizeExlargeLayout = layout.findViewById(R.id.layout_fontsize_exlarge);
			RadioButton fontsizeExlargeRadio = (RadioButton)layout.findViewById(R.id.radio_fontsize_exlarge);

			// fontSize is compared against four labels; any other value, null included, leaves
			// every radio unchecked.
			if("小".equals(this.activity.fontSize)){
				fontsizeSmallRadio.setChecked(true);
			}else if("中".equals(this.activity.fontSize)){
				fontsizeMediumRadio.setChecked(true);
			}else if("大".equals(this.activity.fontSize)){
				fontsizeLargeRadio.setChecked(true);
			}else if("特大".equals(this.activity.fontSize)){
				fontsizeExlargeRadio.setChecked(true);
			}

			// The row layout and its radio button each get their own listener, so a tap on either
			// one handles that size.
			fontsizeSmallLayout.setOnClickListener(new FontSizeSmallListener(this));

			fontsizeMediumLayout.setOnClickListener(new FontSizeMediumListener(this));

			fontsizeLargeLayout.setOnClickListener(new FontSizeLargeListener(this));

			fontsizeExlargeLayout.setOnClickListener(new FontSizeXLargeListener(this));

			fontsizeSmallRadio.setOnClickListener(new TextSizeSmallListener(this));

			fontsizeMediumRadio.setOnClickListener(new TextSizeMediumListener(this));

			fontsizeLargeRadio.setOnClickListener(new TextSizeLargeListener(this));

			fontsizeExlargeRadio.setOnClickListener(new TextSizeXLargeListener(this));

			this.activity.alertDialog.setView(layout);
			this.activity.alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",new NoOpDialogListener(this));
			this.activity.alertDialog.setCanceledOnTouchOutside(false);
			this.activity.alertDialog.show();
		
    }
}
