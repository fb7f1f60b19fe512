/*
 * Collects a group name, an avatar and any number of labels, then asks a service to create the
 * group by broadcasting the "creategroup" action and waits for the success or failure broadcast.
 * Avatar results come back under request codes 1 and 2: code 1 reads the image from
 * TApplication.tempImagePath, code 2 from the returned Uri, and both are cropped into
 * tempImagePath. Code 3 then starts CreateGroupTask. LoadGroupLabelsTask fills labels,
 * refreshLabelTabs turns them into tabs, and toggleLabel keeps selectedLabels and the comma-joined
 * selectedLabelNames in step with the selection. On success, the same name, avatar and labels go
 * into a "startlistener" broadcast and into a GroupBean for the success page.
 */
package com.quavalia.frog.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.view.AssocitationTab;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.bean.SelectableItem;
import com.quavalia.frog.im.view.LabelGridView;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FirstRadioGroupView;
import com.quavalia.frog.system.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {

    TitleView titleView;
    private RelativeLayout rootView;
    private RelativeLayout avatarContainer;
    private ScrollView scrollView;

    ImageView avatarView;
    private EditText nameInput;

    private Button createButton;

    private String groupName;
    private String groupDesc;
    private String groupIntro;
    private LabelGridView labelGrid;

    GroupApi groupApi;

    /**The key stores key value of the selected label,and the value stores displaying content of the label*/
    // key是存储的选择键值value是存储的选择显示的内容
    public HashMap<Integer, String> selectedLabels;

    private LinearLayout selectedLabelsContainer;
    private AssocitationTab labelTabs;

    private TextView hintView;

    ArrayList<SelectableItem> labels;
    private ArrayList<String> labelNames;

    String avatarUrl;

    /**
     * Rebuilt on every toggleLabel call; it is sent as the labels extra and stored as the
     * GroupBean label on success.
     */
    private String selectedLabelNames = "";// 储存选择的名称显示

    @Override
    protected final int getLayoutId() {

        return R.layout.activity_creategroup;
    }

    @Override
    protected final void initViews() {


    }

    @Override
    protected final void initListeners() {
        groupApi = new GroupApi();

        selectedLabels = new HashMap<Integer, String>();
        labelNames = new ArrayList<String>();
        labels = new ArrayList<SelectableItem>();

        titleView = (TitleView) findViewById(R.id.titleview);
        rootView = (RelativeLayout) findViewById(R.id.container);
        labelGrid = (LabelGridView) findViewById(R.id.memberGridview);
        avatarContainer = (RelativeLayout) findViewById(R.id.avatar_cotainer);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameInput = (EditText) findViewById(R.id.name);
        findViewById(R.id.description_input);
        hintView = (TextView) findViewById(R.id.label_hint_tv);
        createButton = (Button) findViewById(R.id.btn_create_ok);

        titleView.setTitle(getString(R.string.creategroup_title));
        labelTabs = (AssocitationTab) findViewById(R.id.label_tabs);
        selectedLabelsContainer = (LinearLayout) findViewById(R.id.labels_container);

        scrollView = (ScrollView) findViewById(R.id.container_sview);

        new LoadGroupLabelsTask(this);

    }

    @Override
    protected final void initData() {
        titleView.showBackButton();

        createButton.setOnClickListener(this);
        avatarContainer.setOnClickListener(this);

        labelGrid.setOnItemClickListener(new CreateGroupLabelItemClickListener(this));
        scrollView.setOnTouchListener(new DismissOnTouchListener(this));
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && RESULT_OK == resultCode) {

            // The crop writes back to the same temp path, at a square size of default_avatar_size
            // pixels.
            Uri uri = Uri.fromFile(new File(TApplication.tempImagePath));
            int defaultAvatarSize = getResources().getDimensionPixelOffset(R.dimen.default_avatar_size);
            ImageUtils.cropImage(this, uri, TApplication.tempImagePath, defaultAvatarSize);

        } else if (2 == requestCode && RESULT_OK == resultCode) {

            // Unlike code 1, the image comes from the Uri in the result intent.
            Uri uri = data.getData();
            int defaultAvatarSize = getResources().getDimensionPixelOffset(R.dimen.default_avatar_size);
            ImageUtils.cropImage(this, uri, TApplication.tempImagePath, defaultAvatarSize);

        } else if (3 == requestCode && RESULT_OK == resultCode) {
            new CreateGroupTask(this);
        }
    }

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		if(intent.getAction().equals("com.quavalia.frog.im.service.creategroupsuccess")){
			
			LoadingDialog.dismissLoading();
			// The group id comes from the broadcast, while groupName and avatarUrl are the field
			// values held since the create button was pressed.
			String groupId = intent.getStringExtra(getString(R.string.intent_key_group_id));
			
			Intent startServiceIntent = new Intent();
			startServiceIntent.putExtra(getString(R.string.intent_groupid_key), groupId);
			startServiceIntent.putExtra(getString(R.string.intent_groupname_key), groupName);
			startServiceIntent.putExtra(getString(R.string.intent_avatar_key), avatarUrl);
			startServiceIntent.setAction("com.quavalia.frog.im.service.startlistener");
			sendBroadcast(startServiceIntent);
			
			// 传送群组id到群成功页面
			GroupBean group = new GroupBean();
			group.setGroupId(groupId);
			group.setGroupLocation(avatarUrl);
			group.setGroupName(groupName);
			group.setGroupCreateTime("1");
			group.setGroupLabel(selectedLabelNames);
			
			Bundle data = new Bundle();
			data.putSerializable(getString(R.string.intent_key_group_bean), group);
			AppUtils.startActivity(CreateGroupActivity.this, CreateGroupSucceedActivity.class, data);
			
		}else if (intent.getAction().equals("com.quavalia.frog.im.service.creategroupfail")) {
			LoadingDialog.dismissLoading();
			AppHelper.showToast(this, getString(R.string.group_create_failure));
			
		}
		super.handleBroadcast(context, intent);
	}
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.avatar_cotainer:
	
	            // The keyboard is hidden before the popup opens at the bottom of rootView.
	            titleView.hideKeyboard(false);
	
	            View contentView = new FirstRadioGroupView(this);
	            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	            ((FirstRadioGroupView) contentView).setOnCheckedChangeListener(new SharePopupCheckedListener(this,popupWindow));
	
	            // A background drawable is set because PopupWindow on older Android versions
	            // dismisses on outside touches only when it has one.
	            popupWindow.setBackgroundDrawable(new BitmapDrawable());
	            popupWindow.setOutsideTouchable(true);
	            popupWindow.setFocusable(true);
	            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	            break;
	        case R.id.btn_create_ok:
	
	            // The name is trimmed, so leading or trailing spaces are never sent.
	            groupName = nameInput.getText().toString().trim();
	            groupDesc = "";
	            groupIntro = "";
	
	            boolean canCreate = false;
	
	            // avatarUrl is checked before groupName, so when both checks fire only the avatar
	            // toast is shown and nothing is sent.
	            if (com.github.mikephil.charting.charts.g.a(avatarUrl)) {
	
	                AppHelper.showToast(this, getString(R.string.creategroup_avatar_empty_tips));
	                //Please select your group avatar
	            } else if (com.github.mikephil.charting.charts.g.a(groupName)) {
	
	                AppHelper.showToast(this, getString(R.string.creategroup_name_empty_tips));
	                //Group name cannot be empty
	            } else {
	                canCreate = true;
	            }
	            if (canCreate) {
	                // The loading dialog stays up until a creategroupsuccess or creategroupfail
	                // broadcast reaches handleBroadcast and dismisses it.
	                LoadingDialog.showLoading(this, getString(R.string.loading_creating));
	
	                Intent createGroupServeIntent = new Intent();
	                createGroupServeIntent.setAction("com.quavalia.frog.im.service.creategroup");
	                createGroupServeIntent.putExtra(getString(R.string.intent_groupname_key), groupName);
	                createGroupServeIntent.putExtra(getString(R.string.intent_groupdesc_key), groupDesc);
	                createGroupServeIntent.putExtra(getString(R.string.intent_groupintro_key), groupIntro);
	                createGroupServeIntent.putExtra(getString(R.string.intent_avatar_key), avatarUrl);
	                // Description and intro are always sent as empty strings; the labels go as one
	                // comma-joined string.
	                createGroupServeIntent.putExtra(getString(R.string.intent_labels_key), selectedLabelNames);
	
	                sendBroadcast(createGroupServeIntent);
	            }
	            break;
	        default:
            break;
        }
    }
    /**
     * Tab i corresponds to labels.get(i), so this must run after labels is filled, and again
     * whenever it changes.
     */
    public final void refreshLabelTabs() {
        labelNames.clear();
        for (int i = 0; i < labels.size(); i++) {
            labelNames.add(labels.get(i).getTitle());
        }
        labelTabs.addTabs(labelNames, R.drawable.blue_rect_selector,R.color.white);
        labelTabs.setOnTabClickListener(new ContactCheckClickListener(this));
    }
    /**
     * index is both the position in items and the key in selectedLabels, and the item's isSelected
     * must already reflect the new state. A selected item is put, and a deselected one is removed.
     * When the map is empty, deselecting is a no-op.
     */
    public final void toggleLabel(ArrayList<SelectableItem> items,int index ){
        if (selectedLabels.size() == 0) {

            if (items.get(index).isSelected()) {
                selectedLabels.put(index, items.get(index).getTitle());
            }
        } else {

            if (items.get(index).isSelected()) {			
                selectedLabels.put(index, items.get(index).getTitle());
            } else {
                selectedLabels.remove(index);
            }

            selectedLabels.size();

        }
        Iterator<Integer> iter = selectedLabels.keySet().iterator();
        // The names and chips are rebuilt from scratch, joined in HashMap key iteration order, not
        // in selection order; selecting "Music" at index 0 and "Sports" at index 2 gives
        // "Music,Sports" or the reverse.
        selectedLabelNames = "";

        // With nothing selected, the hint shows and the chip row is gone; otherwise the hint is
        // INVISIBLE, so it keeps its space.
        if (!iter.hasNext()) { hintView.setVisibility(View.VISIBLE);selectedLabelsContainer.setVisibility(View.GONE); } 
        else {
            hintView.setVisibility(View.INVISIBLE); 
            selectedLabelsContainer.setVisibility(View.VISIBLE);
            selectedLabelsContainer.removeAllViews();

            while (iter.hasNext()) {

                Integer key = iter.next();
                if(TextUtils.isEmpty(selectedLabelNames)){
                    selectedLabelNames += selectedLabels.get(key);
                }else {
                    selectedLabelNames += "," + selectedLabels.get(key);
                }
                String value = selectedLabels.get(key);

                // Each chip is 220 px wide with a 10 px left margin, since raw LayoutParams values
                // are pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(220,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 0, 0);
                Button button = new Button(this);
                button.setId(index);
                button.setText(value);
                button.setTextColor(getResources().getColor(R.color.white));
                button.setGravity(Gravity.CENTER);
                button.setTextSize((float) 16.0);
                button.setBackgroundResource(R.drawable.blue_rect_selector);

                button.setLayoutParams(lp);
                button.setPadding(20, 10, 20, 10);
                button.setSingleLine(true);
                // The chips cannot be focused or clicked; they only display the selection.
                button.setFocusable(false);
                button.setClickable(false);
                selectedLabelsContainer.addView(button);
            }
        }
    }
}
