/*
 * Runs the withdraw screen for one activity, identified by the activitiesID extra. A loading view
 * is placed below the title while CancelListLoadTask, started from loadData, works on filling the
 * static selectedItems list. The select button toggles every row's selection. The title's right
 * button leads to a confirmation dialog whose wording depends on whether all rows or only some are
 * selected, and confirming goes through DismissThenCancelListener and CancelApplyTask.
 * selectedItems, toggleButton and allSelected are static, so they outlive one screen instance;
 * they are reset or cleared as each instance starts or ends.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.CancelApplyAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.chatroom.DualButtonBar;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomDialog;

import java.util.ArrayList;

/** 退团 */
@SuppressWarnings("deprecation")
public class ActivitiesCanelApplyActivity extends BaseActivity implements
		View.OnClickListener {

	private TitleView titleView;// 标题
	/**
	 * Static; onDestroy clears it only when it still points to this instance's button.
	 */
	public static Button toggleButton;

	private ListView listView;
	CancelApplyAdapter cancelAdapter;
	String activityId;
	AccountApi activityDetail;
	/**
	 * Rows of the withdraw list, each carrying its own selected flag that the toggle and the
	 * dialog read.
	 */
	public static ArrayList<UserBean> selectedItems;
	View headerView, footerView;
	ActivityApi activityApi;
	/**
	 * Static, and reset in initListeners so each opening of this screen starts with no rows
	 * selected.
	 */
	public static boolean allSelected = false;
	RelativeLayout rootLayout;
	int selectedCount = 0;
	boolean isEditing = true;

	/**
	 * Adds the view to the root layout below the title, filling the space under it.
	 */
	private void addHeaderView(View headerView) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.title_layout);
		rootLayout.addView(headerView, params);
	}

	/**
	 * Static helpers let other classes in the package remove or show a header view on a given
	 * screen.
	 */
	static void removeHeaderView(ActivitiesCanelApplyActivity activity, View view) {
		activity.rootLayout.removeView(view);
	}

	/**
	 * Sets every row to the same flag and redraws; it leaves allSelected and the button alone,
	 * since onClick updates those.
	 */
	private void setAllChecked(boolean isChecked) {
		for (int i=0; i < selectedItems.size(); i++) {
			selectedItems.get(i).setSelect(isChecked);
		}
		cancelAdapter.notifyDataSetChanged();
	}

	static void showCancelDialog(ActivitiesCanelApplyActivity activity) {
		// Recounts the selected rows on each call instead of tracking them as clicks happen.
		activity.selectedCount = 0;
		for (int i = 0; i < selectedItems.size(); i++) {
			if (selectedItems.get(i).isSelect()) {
				activity.selectedCount++;
			}
		}
		CustomDialog dialog = new CustomDialog(activity);
		DualButtonBar panel = new DualButtonBar(activity);
		// 全部选中与部分选中时提示文字不同
		if (activity.selectedCount == selectedItems.size()) {
			// Example: with 4 rows, 4 selected gives the all-rows texts and 2 selected gives the
			// partial ones; an empty list counts as all, since 0 equals 0.
			panel.setHint(activity.getString(R.string.cancel_all_title));
			panel.setMessage(activity.getString(R.string.cancel_all_message));
		} else {
			panel.setHint(activity.getString(R.string.cancel_part_title));
			panel.setMessage(activity.getString(R.string.cancel_part_message));
		}
		panel.setConfirmText(activity.getString(R.string.dialog_confirm));
		panel.setCancelText(activity.getString(R.string.dialog_cancel));
		// Confirm goes through DismissThenCancelListener and cancel through DismissDialogListener,
		// and both get this dialog.
		panel.setConfirmListener(new DismissThenCancelListener(activity, dialog));
		panel.setCancelListener(new DismissDialogListener(activity, dialog));
		dialog.setDialogContent(panel, false);
		dialog.show();
	}

	static void showHeaderView(ActivitiesCanelApplyActivity activity, View view) {
		activity.addHeaderView(view);
	}

	static void submitCancel(ActivitiesCanelApplyActivity activity) {
		new CancelApplyTask(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_activities_cancel_apply;
	}

	@Override
	protected void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			activityId = extras.getString("activitiesID");
		}
	}

	@Override
	protected void initListeners() {
		activityDetail = null;
		activityDetail = new AccountApi();
		activityApi = null;
		activityApi = new ActivityApi();
		selectedItems = null;
		selectedItems = new ArrayList<UserBean>();
		allSelected = false;

		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

		titleView = (TitleView) findViewById(R.id.title_layout);
		titleView.setTitleText(R.string.register_conversion);

		listView = (ListView) findViewById(R.id.cancel_apply_list);
		toggleButton = (Button) findViewById(R.id.select_btn);

		cancelAdapter = new CancelApplyAdapter(this, selectedItems);
		listView.setAdapter(cancelAdapter);

		// The view from createLoadingView is placed below the title before any rows arrive.
		headerView = createLoadingView();
		addHeaderView(headerView);

	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.reconversion), new CancelApplyClickListener(
				this));
		toggleButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// Creates CancelListLoadTask for this screen; the adapter reads selectedItems directly, so
		// rows added to that list show after a refresh.
		new CancelListLoadTask(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_btn:
			// Each press flips between selecting and clearing every row, and swaps the button's
			// background and label to offer the opposite action.
			if (allSelected) {
				setAllChecked(false);
				allSelected = false;
				toggleButton.setBackgroundResource(R.drawable.bg_activities_cancel_unselected);
				toggleButton.setText(getString(R.string.select_all));
			} else {
				setAllChecked(true);
				allSelected = true;
				toggleButton.setBackgroundResource(R.drawable.bg_activities_cancel_selected);
				toggleButton.setText(getString(R.string.cancel_select));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Comparing the context keeps a newer instance's button if that instance has already
		// replaced the static field.
		if (toggleButton != null && toggleButton.getContext() == this) {
			toggleButton = null;
		}
	}
}
