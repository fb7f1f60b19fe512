/*
 * Builds a phone-style numeric keypad in code: a vertical stack of four equal-weight horizontal
 * rows holding digits 1 to 9, then a cancel key, 0 and a delete key. Every key sends its click to
 * this view's onClick, which forwards the key's view id to the registered SelectionListener. The
 * id is therefore the key's value: 0 to 9 for digits, 11 for cancel and 12 for delete. Both
 * constructors call init, which reads the delete label, text colour and text size from resources
 * before it creates any key.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.SelectionListener;

public class KeypadView extends LinearLayout implements View.OnClickListener {
	private Context context;
	/**
	 * Receives key presses. It stays null until setSelectionListener is called, and presses are
	 * dropped while it is null.
	 */
	private SelectionListener listener;
	private String deleteLabel;
	/**
	 * keyBackground holds a drawable resource id, not a colour, while keyTextColor holds an
	 * already resolved colour value.
	 */
	private int keyBackground, keyTextColor;
	/**
	 * getDimension returns a size in pixels, which is why every key sets its text size with
	 * COMPLEX_UNIT_PX rather than the default sp unit.
	 */
	private float keyTextSize;

	public KeypadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public KeypadView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		deleteLabel = context.getString(R.string.txt_keypad_delete);
		keyBackground = R.drawable.btn_selector;
		keyTextColor = context.getResources().getColor(R.color.black);
		keyTextSize = context.getResources().getDimension(R.dimen.big);
		setOrientation(LinearLayout.VERTICAL);
		// Row parameters: full width, and weight 1 so the four rows split the keypad's height
		// equally.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);

		// One params object is shared by every key. Weight 1 gives the three keys in a row equal
		// widths, with 15px side margins between them.
		LayoutParams childParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
		childParams.setMargins(15, 0, 15, 0);

		LinearLayout rowOne = new LinearLayout(context);
		rowOne.setOrientation(LinearLayout.HORIZONTAL);
		rowOne.setLayoutParams(params);
		addView(rowOne);

		Button btnOne = new Button(context);
		// The id doubles as the value reported through onClick, so it must stay equal to the digit
		// shown on the key.
		btnOne.setId(1);
		btnOne.setLayoutParams(childParams);
		btnOne.setText(String.valueOf(1));
		btnOne.setBackgroundResource(keyBackground);
		btnOne.setTextColor(keyTextColor);
		btnOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnOne.setOnClickListener(this);
		rowOne.addView(btnOne);

		Button btnTwo = new Button(context);
		btnTwo.setId(2);
		btnTwo.setLayoutParams(childParams);
		btnTwo.setText(String.valueOf(2));
		btnTwo.setBackgroundResource(keyBackground);
		btnTwo.setTextColor(keyTextColor);
		btnTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnTwo.setOnClickListener(this);
		rowOne.addView(btnTwo);

		Button btnThree = new Button(context);
		btnThree.setId(3);
		btnThree.setLayoutParams(childParams);
		btnThree.setText(String.valueOf(3));
		btnThree.setBackgroundResource(keyBackground);
		btnThree.setTextColor(keyTextColor);
		btnThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnThree.setOnClickListener(this);
		rowOne.addView(btnThree);

		LinearLayout rowTwo = new LinearLayout(context);
		rowTwo.setOrientation(LinearLayout.HORIZONTAL);
		// the rows share one params object, so this top margin applies to every row
		params.setMargins(0, 25, 0, 0);
		rowTwo.setLayoutParams(params);
		addView(rowTwo);

		Button btnFour = new Button(context);
		btnFour.setId(4);
		btnFour.setLayoutParams(childParams);
		btnFour.setText(String.valueOf(4));
		btnFour.setBackgroundResource(keyBackground);
		btnFour.setTextColor(keyTextColor);
		btnFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnFour.setOnClickListener(this);
		rowTwo.addView(btnFour);

		Button btnFive = new Button(context);
		btnFive.setId(5);
		btnFive.setLayoutParams(childParams);
		btnFive.setText(String.valueOf(5));
		btnFive.setBackgroundResource(keyBackground);
		btnFive.setTextColor(keyTextColor);
		btnFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnFive.setOnClickListener(this);
		rowTwo.addView(btnFive);

		Button btnSix = new Button(context);
		btnSix.setId(6);
		btnSix.setLayoutParams(childParams);
		btnSix.setText(String.valueOf(6));
		btnSix.setBackgroundResource(keyBackground);
		btnSix.setTextColor(keyTextColor);
		btnSix.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnSix.setOnClickListener(this);
		rowTwo.addView(btnSix);

		LinearLayout rowThree = new LinearLayout(context);
		rowThree.setOrientation(LinearLayout.HORIZONTAL);
		rowThree.setLayoutParams(params);
		addView(rowThree);

		Button btnSeven = new Button(context);
		btnSeven.setId(7);
		btnSeven.setLayoutParams(childParams);
		btnSeven.setText(String.valueOf(7));
		btnSeven.setBackgroundResource(keyBackground);
		btnSeven.setTextColor(keyTextColor);
		btnSeven.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnSeven.setOnClickListener(this);
		rowThree.addView(btnSeven);

		Button btnEight = new Button(context);
		btnEight.setId(8);
		btnEight.setLayoutParams(childParams);
		btnEight.setText(String.valueOf(8));
		btnEight.setBackgroundResource(keyBackground);
		btnEight.setTextColor(keyTextColor);
		btnEight.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnEight.setOnClickListener(this);
		rowThree.addView(btnEight);

		Button btnNight = new Button(context);
		btnNight.setId(9);
		btnNight.setLayoutParams(childParams);
		btnNight.setText(String.valueOf(9));
		btnNight.setBackgroundResource(keyBackground);
		btnNight.setTextColor(keyTextColor);
		btnNight.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnNight.setOnClickListener(this);
		rowThree.addView(btnNight);

		LinearLayout rowFour = new LinearLayout(context);
		rowFour.setOrientation(LinearLayout.HORIZONTAL);
		rowFour.setLayoutParams(params);
		addView(rowFour);

		// The cancel key is a RelativeLayout rather than a Button so that it can show a centred
		// icon. It reports id 11.
		RelativeLayout cancelView = new RelativeLayout(context);
		cancelView.setLayoutParams(childParams);
		cancelView.setBackgroundResource(R.color.key_cancel_bg);
		cancelView.setId(11);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView cancelImg = new ImageView(context);
		// The icon neither clicks nor takes focus, so taps on it reach cancelView's click
		// listener.
		cancelImg.setClickable(false);
		cancelImg.setFocusable(false);
		cancelImg.setImageResource(R.drawable.icon_key_cancel);
		cancelView.addView(cancelImg, rightParams);
		cancelView.setOnClickListener(this);
		rowFour.addView(cancelView);

		Button btnZero = new Button(context);
		// Id 0 is set explicitly so that the zero key reports 0 like the other digits.
		btnZero.setId(0);
		btnZero.setLayoutParams(childParams);
		btnZero.setText(String.valueOf(0));
		btnZero.setBackgroundResource(keyBackground);
		btnZero.setTextColor(keyTextColor);
		btnZero.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnZero.setOnClickListener(this);
		rowFour.addView(btnZero);

		Button btnDelete = new Button(context);
		// Delete reports id 12. It uses its own selector and white text instead of the shared key
		// styling.
		btnDelete.setId(12);
		btnDelete.setLayoutParams(childParams);
		btnDelete.setText(deleteLabel);
		btnDelete.setBackgroundResource(R.drawable.key_delete_selector);
		btnDelete.setTextColor(context.getResources().getColor(R.color.white));
		btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
		btnDelete.setOnClickListener(this);
		rowFour.addView(btnDelete);
	}

	public void setSelectionListener(SelectionListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		if (null != listener) {
			listener.onSelected(v.getId());
		}
	}
}
