/*
 * Screen for choosing a group's labels. initListeners creates the collections, finds the views and
 * starts GroupLabelLoadTask. initData wires the back button, the save button and grid taps.
 * refreshSelectedLabels keeps selectedLabels in step with each label's selected flag, then
 * rebuilds the row of chosen-label buttons and the comma-joined labelText.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.view.AssocitationTab;
import com.quavalia.frog.im.bean.SelectableItem;
import com.quavalia.frog.im.view.LabelGridView;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 修改群标签
 */
public class UpdateGroupLabelActivity extends BaseActivity {
	private TitleView titleView;
	private LabelGridView labelGrid;
	private LinearLayout labelContainer;
	private TextView emptyView;
	private AssocitationTab tab;

	/**
	 * All labels in load order. Their positions are the keys of selectedLabels.
	 */
	ArrayList<SelectableItem> labels;
	String groupId;
	/**
	 * Maps a label's index in labels to its title. HashMap order, not index order, decides the
	 * order of labelText and of the buttons.
	 */
	public HashMap<Integer, String> selectedLabels;
	/**
	 * The titles of the selected labels joined with commas, rebuilt on each refresh.
	 */
	String labelText = "";
	private ArrayList<String> labelNames;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_group_label;
	}

	/**
	 * left_group is an index into labels. That item's current isSelected flag decides whether its
	 * title is added or removed.
	 */
	public final void refreshSelectedLabels(ArrayList<SelectableItem> labels,
			int left_group) {
		// 判断为空
		if (selectedLabels.size() == 0) {
			// 是否选中则加入
			if (labels.get(left_group).isSelected() == true) {
				// With nothing selected yet, an unselected item has nothing to remove, so only the
				// add case is handled.
				selectedLabels.put(left_group, labels.get(left_group).getTitle());
			}
		} else {
			// 如果点击后没有被选中则删除
			if (labels.get(left_group).isSelected() == true) {
				// A selected item adds its title, or overwrites it if already present. An
				// unselected item drops its key.
				selectedLabels.put(left_group, labels.get(left_group).getTitle());
			} else {
				selectedLabels.remove(left_group);
			}
			selectedLabels.size();
		}

		Iterator<Integer> iterator = selectedLabels.keySet().iterator();
		// labelText is cleared so it is rebuilt from scratch. Selected titles A and B give "A,B"
		// or "B,A", following map order.
		labelText = "";
		// With no selections, the empty hint is shown and the button row is hidden.
		if (!iterator.hasNext()) {
			emptyView.setVisibility(View.VISIBLE);
			labelContainer.setVisibility(View.GONE);
		} else {
			// INVISIBLE keeps the hint's space in the layout, unlike GONE.
			emptyView.setVisibility(View.INVISIBLE);
			labelContainer.setVisibility(View.VISIBLE);
			// Every button is recreated on each call, so the row always mirrors selectedLabels.
			labelContainer.removeAllViews();

			// 将选中的标签放入容器中
			while (iterator.hasNext()) {
				Integer integer = iterator.next();

				// 生成被选中标签文本
				if (TextUtils.isEmpty(labelText)) {
					labelText += selectedLabels.get(integer);
				} else {
					labelText += "," + selectedLabels.get(integer);

				}

				// 创建标签
				String str = selectedLabels.get(integer);
				// Each button is 220 px wide with a 10 px left margin.
				LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(
						220, LinearLayout.LayoutParams.WRAP_CONTENT);
				// 設置textview 位置的間距--->>>左上右下
				LP_WW.setMargins(10, 0, 0, 0);
				Button btn = new Button(this);
				// Every button takes left_group as its id, the position of the label just tapped,
				// whatever label the button shows.
				btn.setId(left_group);
				btn.setText(str);
				btn.setTextColor(getResources().getColor(R.color.red));
				btn.setGravity(Gravity.CENTER);
				btn.setTextSize(16);
				btn.setBackgroundResource(R.drawable.bg_label);
				btn.setLayoutParams(LP_WW);
				// 设置Text 在Button里面的间距----》》左上右下
				btn.setPadding(20, 10, 20, 10);
				btn.setSingleLine(true);
				// The buttons are neither focusable nor clickable; they only display the choice.
				btn.setFocusable(false);
				btn.setClickable(false);
				labelContainer.addView(btn);
			}
		}
	}

	@Override
	protected final void initViews() {
		// 获取页面传递参数
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			groupId = bundle.getString(getString(R.string.intent_key_group_number));
		}
	}

	@Override
	protected final void initListeners() {
		// The collections are created before GroupLabelLoadTask starts, because
		// refreshSelectedLabels and showLabelTabs use them.
		labels = new ArrayList<SelectableItem>();
		selectedLabels = new HashMap<Integer, String>();
		labelNames = new ArrayList<String>();

		titleView = (TitleView) this.findViewById(R.id.title);
		labelGrid = (LabelGridView) this.findViewById(R.id.label_grid_negative);
		labelContainer = (LinearLayout) this.findViewById(R.id.llSelectedLabel);
		emptyView = (TextView) this.findViewById(R.id.tvEmptyHint);

		tab = (AssocitationTab) findViewById(R.id.tabHostLabel);
		titleView.setTitle(getString(R.string.update_active_label));

		new GroupLabelLoadTask(this);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.btn_save,
				new UpdateGroupLabelClickListener(this));
		labelGrid.setOnItemClickListener(new UpdateGroupLabelItemClickListener(
				this));
	}

	@Override
	protected final void loadData() {
	}

	public final void loadLabels() {
		// Only constructs UpdateGroupLabelTask; no reference to it is kept.
		new UpdateGroupLabelTask(this);
	}

	public final void showLabelTabs() {
		// labelNames is cleared and refilled from labels in order before the tabs are added.
		labelNames.clear();
		for (int i = 0; i < labels.size(); i++) {
			labelNames.add(labels.get(i).getTitle());
		}
		tab.addTabs(labelNames, R.drawable.bg_label,
				R.color.red);
		// Taps on a tab go to GroupLabelClickListener with this screen.
		tab.setOnTabClickListener(new GroupLabelClickListener(this));
	}

}
