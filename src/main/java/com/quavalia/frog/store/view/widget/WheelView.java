package com.quavalia.frog.store.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.quavalia.frog.store.view.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示适配器中的文字项，上下滚动选择其中一项。
 * Built on the platform NumberPicker, which draws the wheel and handles the fling.
 */
public class WheelView extends NumberPicker implements NumberPicker.OnValueChangeListener {
	private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The items are plain labels; they must not open the keyboard for editing.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setWrapSelectorWheel(false);
		setOnValueChangedListener(this);
	}

	/**
	 * Replaces the items with the adapter's texts and selects the first one. An empty adapter
	 * shows one empty row.
	 */
	public final void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		String[] texts = new String[Math.max(count, 1)];
		texts[0] = "";
		for (int i = 0; i < count; i++) {
			texts[i] = adapter.getItemText(i);
		}
		// The old labels must go before the range shrinks, or NumberPicker rejects the new range.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
		setValue(0);
		setWrapSelectorWheel(false);
	}

	public final int getCurrentItem() {
		return getValue();
	}

	/**
	 * Selects the item at index. An index outside the items is ignored. Listeners hear of the
	 * change only when the selection really moves.
	 */
	public final void setCurrentItem(int index) {
		if (index < getMinValue() || index > getMaxValue()) {
			return;
		}
		int old = getValue();
		setValue(index);
		if (old != index) {
			notifyChangingListeners(index);
		}
	}

	/** NumberPicker always draws three rows, so the requested count is not used. */
	public final void setVisibleItems(int count) {
	}

	public final void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	private void notifyChangingListeners(int index) {
		for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(changingListeners)) {
			listener.onWheelChanged(this, index);
		}
	}

	@Override
	public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Called when the user scrolls the wheel.
		notifyChangingListeners(newVal);
	}
}
