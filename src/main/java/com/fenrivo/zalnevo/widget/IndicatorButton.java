/*
 * A tab-style compound view built by inflating a layout into itself. It exposes a title TextView
 * with state drawables and colours, a red-dot indicator and a message-count badge. "Checked" is
 * stored as the title's enabled flag, so enabled-state selectors on the title render the checked
 * look. The dot starts INVISIBLE and the badge GONE.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;

public class IndicatorButton extends RelativeLayout {
	public IndicatorButton(Context context) {
		this(context, null);
	}

	public IndicatorButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService
		   (Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this (true) puts the layout's views under this view, which is what lets the
		// findViewById calls below find them.
		inflater.inflate(R.layout.indicator_button_layout, this, true);

		mTitle = (TextView) findViewById(R.id.tab_btn_title);
		mIvRedDot = (ImageView) findViewById(R.id.nav_red_pot);
		// Starts INVISIBLE, which keeps its layout space; showNewVersion(false) later hides it
		// with GONE instead.
		mIvRedDot.setVisibility(View.INVISIBLE);
		tvMsgCnt=(TextView)findViewById(R.id.tvMsgCnt);
		tvMsgCnt.setVisibility(View.GONE);
	}

	public void setStateDrawable(StateListDrawable left,
								 StateListDrawable top,
								 StateListDrawable right,
								 StateListDrawable bottom) {
		mTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	public void setColorStateList(ColorStateList color) {
		mTitle.setTextColor(color);
	}

	public void setText(final String text) {
		mTitle.setText(text);
	}
	public void setTextId(final int textId) {
		mTitle.setText(textId);
	}

	public void showNewVersion(Boolean isShown) {

		// The cached flag starts false, so a first call to showNewVersion(false) returns here and
		// the dot stays INVISIBLE rather than GONE.
		if(bRedDotShown == isShown.booleanValue()) {
			return;
		}
		this.bRedDotShown = isShown.booleanValue();
		if(bRedDotShown) {
			mIvRedDot.setVisibility(View.VISIBLE);
		} else {
			mIvRedDot.setVisibility(View.GONE);
		}
	}

	public void setChecked(boolean checked) {
		// Checked maps to the title's enabled state; an unchanged value returns early.
		if(mTitle.isEnabled() == checked) {
			return;
		}
		mTitle.setEnabled(checked);
	}

	public boolean isChecked() {
		return mTitle.isEnabled();
	}

	private TextView tvMsgCnt;
	public void setMsgCnt(final int msgCnt){
		// Zero or negative counts hide the badge and set empty text; 1 to 99 show the number;
		// anything above 99 shows "99+" (150 becomes "99+").
		tvMsgCnt.setVisibility(msgCnt>0?View.VISIBLE:View.GONE);
		String showMsgCnt=msgCnt>0?String.valueOf(msgCnt):"";
		showMsgCnt=msgCnt>99?"99+":showMsgCnt;
		tvMsgCnt.setText(showMsgCnt);
	}



	private TextView  mTitle;
	private ImageView mIvRedDot;
	private boolean bRedDotShown = false;

}
