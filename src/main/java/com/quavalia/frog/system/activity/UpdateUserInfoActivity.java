/*
 * Shows the signed-in user's profile and sends each row to an editor, then refreshes only the
 * changed value when the editor returns. initListeners copies profile values from
 * TApplication.dataManager into fields, binds the rows and writes each value out. initData then
 * registers this class as every row's click listener. onClick launches editors with request codes.
 * onActivityResult re-reads the matching values, or runs the camera/gallery, crop and upload flow
 * for codes 1 to 3. refreshEditable disables rows whose data dataManager reports as locked.
 */
package com.quavalia.frog.system.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.image.ImageFileLoader;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.BitmapLoadListener;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.SecondRadioGroupView;
import com.quavalia.frog.system.view.TitleView;

import java.io.File;

public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener, BitmapLoadListener {
	AccountApi presenter;
	/**
	 * Local copies of profile values. They are filled in initListeners and re-read from
	 * dataManager in onActivityResult after an editor returns.
	 */
	String avatarUrl, mobile, idCard, signature, nickname;
	private String region, name;
	String authType;
	int gender, level;
	private ImageFileLoader imageUploader;
	private LinearLayout root;
	private TitleView titleView;
	/**
	 * Holds the rl_gender row, which opens the popup. refreshEditable disables it once isAuthed is
	 * true.
	 */
	RelativeLayout avatarLayout;
	private RelativeLayout levelLayout, nicknameLayout,
			regionLayout, genderLayout, phoneLayout, emailLayout,
			passwordLayout, myCodeLayout, unusedLayout, signatureLayout;
	ImageView avatarArrow;
	private ImageView emailArrow, regionArrow, phoneArrow, idCardArrow;
	private ImageView avatarImage;
	private TextView nameText, emailText, genderText, levelText, nicknameText,
			regionText, idCardText, signatureText;

	private RelativeLayout authLayout;
	private TextView authText;
	private ImageView authArrow;

	/** Starts a {@link UserInfoTask} for the given activity. */
	static void startUserInfoTask(UpdateUserInfoActivity activity) {
		// No reference to the task is kept here.
		new UpdateUserInfoTask(activity);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_account_userinfo;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// Receives the image requested in uploadAvatar, because this activity is passed as the
		// listener, and shows it as a round bitmap on a white background.
		avatarImage.setImageBitmap(ImageUtils.makeRoundBitmap(bitmap, Color.WHITE));
	}

	@Override
	protected final void initViews() {
		// Do nothing
	}

	@Override
	protected final void initListeners() {
		// Values and views are set up here, and initData registers listeners on the layouts
		// assigned below, so initData must run after this method or those layouts are still null.
		presenter = new AccountApi();
		imageUploader = new ImageFileLoader();
		avatarUrl = TApplication.dataManager.getPortrait();
		mobile = TApplication.dataManager.getPhone();
		idCard = TApplication.dataManager.getIdcard();
		gender = TApplication.dataManager.getSex();
		level = TApplication.dataManager.getSize();
		nickname = TApplication.dataManager.getNickname();
		authType = TApplication.dataManager.getCardType();
		// The region row shows the account value only when the account is locked. Otherwise it
		// shows the unset hint.
		if (TApplication.dataManager.isAccountLock()) {
			region = TApplication.dataManager.getAccount();
		} else {
			region = getString(R.string.hint_unset);
		}
		name = TApplication.dataManager.getName();

		// When g.a returns true for the stored signature, a placeholder hint is shown instead.
		// onActivityResult applies the same rule for code 10.
		if (g.a(TApplication.dataManager.getSignature())) {
			signature = getString(R.string.hint_not_signature);
		} else {
			signature = TApplication.dataManager.getSignature();
		}

		root = (LinearLayout) findViewById(R.id.ll_root);
		titleView = (TitleView) findViewById(R.id.tv_title);
		titleView.setTitleText(R.string.title_userinfo);

		// The rl_avatar row is stored in genderLayout. onClick dispatches by view id, so this row
		// opens the portrait menu.
		genderLayout = (RelativeLayout) findViewById(R.id.rl_avatar);
		avatarImage = (ImageView) findViewById(R.id.iv_avatar);
		// avatarImage and imageUploader must already be assigned before this call, because the
		// loaded bitmap is set on avatarImage.
		this.uploadAvatar();
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		nameText = (TextView) findViewById(R.id.text_name);
		phoneArrow = (ImageView) findViewById(R.id.arrow_phone);
		// Each show call writes into the view found just before it, so moving a call above its
		// findViewById would pass a null view.
		this.showName();
		emailLayout = (RelativeLayout) findViewById(R.id.rl_email);
		emailText = (TextView) findViewById(R.id.text_email);
		emailArrow = (ImageView) findViewById(R.id.arrow_email);
		this.showEmail();
		// The rl_id_card row is stored in passwordLayout. It is disabled together with the auth
		// row when the ID card is locked.
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_id_card);
		idCardText = (TextView) findViewById(R.id.text_id_card);
		idCardArrow = (ImageView) findViewById(R.id.arrow_id_card);
		this.showIdCard();
		authLayout = (RelativeLayout) findViewById(R.id.rl_auth);
		authText = (TextView) findViewById(R.id.text_auth);
		authArrow = (ImageView) findViewById(R.id.arrow_auth);
		this.showAuthType();
		// The rl_gender row is stored in avatarLayout.
		avatarLayout = (RelativeLayout) findViewById(R.id.rl_gender);
		avatarArrow = (ImageView) findViewById(R.id.arrow_avatar);
		genderText = (TextView) findViewById(R.id.text_gender);
		this.showGender();
		levelLayout = (RelativeLayout) findViewById(R.id.rl_level);
		levelText = (TextView) findViewById(R.id.text_level);
		this.showLevel();
		nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname);
		nicknameText = (TextView) findViewById(R.id.text_nickname);
		this.showNickname();
		regionLayout = (RelativeLayout) findViewById(R.id.rl_region);
		regionText = (TextView) findViewById(R.id.text_region);
		regionArrow = (ImageView) findViewById(R.id.arrow_region);
		this.showRegion();
		signatureLayout = (RelativeLayout) findViewById(R.id.rl_signature);
		signatureText = (TextView) findViewById(R.id.text_signature);
		this.showSignature();

		// The rl_password row is stored in unusedLayout and opens UpdatePasswordActivity.
		unusedLayout = (RelativeLayout) findViewById(R.id.rl_password);
		findViewById(R.id.arrow_password);
		findViewById(R.id.text_password);
		myCodeLayout = (RelativeLayout) findViewById(R.id.rl_my_code);
		findViewById(R.id.my_code);
		findViewById(R.id.arrow_code);

		// Runs last, because it changes the enabled state and arrows of rows bound above.
		this.refreshEditable();

	}

	@Override
	protected final void initData() {
		titleView.showBackButton();

		// Every row routes to onClick, which picks the action by view id, not by the field the row
		// is stored in.
		genderLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		unusedLayout.setOnClickListener(this);
		myCodeLayout.setOnClickListener(this);
		authLayout.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {
		// Do nothing
	}

	/**
	 * Most locks only disable a row and hide its arrow, and nothing here enables those rows again.
	 * The phone row is set both ways, and the region editable flag is pushed back to dataManager
	 * on every call.
	 */
	void refreshEditable() {
		if (TApplication.dataManager.isIdcardLock() == true) {
			passwordLayout.setEnabled(false);
			idCardArrow.setVisibility(View.INVISIBLE);

			authLayout.setEnabled(false);
			authArrow.setVisibility(View.INVISIBLE);
		}
		if (TApplication.dataManager.isAuthed() == true) {
			avatarLayout.setEnabled(false);
			avatarArrow.setVisibility(View.INVISIBLE);
		}
		if (TApplication.dataManager.isNameLock() == true) {
			emailLayout.setEnabled(false);
			emailArrow.setVisibility(View.INVISIBLE);
		}
		if (TApplication.dataManager.isAccountLock() == true) {
			regionLayout.setEnabled(false);
			// Region editability is mirrored into dataManager, so other screens can read whether
			// region changes are allowed.
			TApplication.dataManager.setRegionEditable(false);
			regionArrow.setVisibility(View.INVISIBLE);
		} else {
			TApplication.dataManager.setRegionEditable(true);
		}

		if (TApplication.dataManager.isPhoneLock() == true) {
			phoneLayout.setEnabled(false);
			phoneArrow.setVisibility(View.INVISIBLE);
		} else {
			phoneLayout.setEnabled(true);
			phoneArrow.setVisibility(View.VISIBLE);
		}
	}
	
	private void showName() {
		nameText.setText(name);
	}

	final void uploadAvatar() {
		// Nothing is requested when g.a returns true for avatarUrl. Otherwise the full URL is
		// TApplication.fileUrl followed by avatarUrl, and g.c of that same URL is passed as the
		// second argument.
		if (!g.a(avatarUrl)) {
			imageUploader.loadImage(TApplication.fileUrl + avatarUrl, g.c(TApplication.fileUrl + avatarUrl), this, this);
		}
	}

	private void showNickname() {
		nicknameText.setText(nickname);
	}

	private void showRegion() {
		regionText.setText(region);
	}

	private void showSignature() {
		signatureText.setText(signature);
	}

	private void showEmail() {
		// The rl_email row shows the phone number held in mobile, which is why the code 9 result
		// refreshes through this method.
		emailText.setText(mobile);
	}

	private void showIdCard() {
		// The first pattern applies when authType passes g.a or equals "0" and idCard is longer
		// than 14 characters, for example an 18-character number. Any other non-empty idCard, such
		// as a 9-character one, gets the 1 to 4 pattern. If g.a rejects idCard, the text is left
		// as it was.
		if (g.a(authType) && !g.a(idCard) && idCard.length()> 14) {
			idCardText.setText(g.a(idCard, 7, 14, "********"));
		} else if ("0".equals(authType) && !g.a(idCard) && idCard.length()> 14) {
			idCardText.setText(g.a(idCard, 7, 14, "********"));
		} else if (!g.a(idCard)) {
			idCardText.setText(g.a(idCard, 1, 4, "****"));
		}
	}

	private void showAuthType() {

		// The auth_type array is indexed by the numeric value of authType, "0" to "3". Any other
		// value leaves the text unchanged.
		if (!g.a(authType)) {
			if ("0".equals(authType)) {
				authText.setText(getResources()
						.getStringArray(R.array.auth_type)[0]);
			} else if ("1".equals(authType)) {
				authText.setText(getResources()
						.getStringArray(R.array.auth_type)[1]);
			} else if ("2".equals(authType)) {
				authText.setText(getResources()
						.getStringArray(R.array.auth_type)[2]);
			} else if ("3".equals(authType)) {
				authText.setText(getResources()
						.getStringArray(R.array.auth_type)[3]);
			}
		}
	}

	private void showLevel() {
		// Levels 1 to 6 each map to a label. Any other level, including 0, leaves the previous
		// text in place.
		switch (level) {
		case 1:
			levelText.setText(getString(R.string.level_temp_user));
			break;
		case 2:
			levelText.setText(getString(R.string.level_commom_user));
			break;
		case 3:
			levelText.setText(getString(R.string.level_mid_auth_user));
			break;
		case 4:
			levelText.setText(getString(R.string.level_senior_auth_user));
			break;
		case 5:
			levelText.setText(getString(R.string.level_alliance_user));
			break;
		case 6:
			levelText.setText(getString(R.string.level_common_business));
			break;
		default:
			break;
		}
	}

	public final void showGender() {
		// Only gender 1 shows male. Every other value, including 0 or unset, shows female.
		genderText.setText(1 == gender ? getString(R.string.male) : getString(R.string.female));
	}

	/** 点击后关闭输入法 */
	private void hideKeyboard() {
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The focus check avoids dereferencing a null current focus when no view holds the
		// keyboard.
		if (getCurrentFocus() != null && m.isActive()) {
			m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 and 2 both crop into TApplication.tempImagePath at avatar_size pixels. Code 1
		// crops the camera photo already saved at that same path, while code 2 crops the Uri the
		// picker returned.
		if (1 == requestCode && RESULT_OK == resultCode) {
			ImageUtils.cropImage(this, Uri.fromFile(new File(TApplication.tempImagePath)), TApplication.tempImagePath, getResources().getDimensionPixelOffset(R.dimen.avatar_size));
		}

		else if (2 == requestCode && RESULT_OK == resultCode) {
			// The returned intent must be non-null here, because its data Uri is read directly.
			ImageUtils.cropImage(this, data.getData(), TApplication.tempImagePath, getResources().getDimensionPixelOffset(R.dimen.avatar_size));
		}

		else if (3 == requestCode && RESULT_OK == resultCode) {
			// Code 3 starts the upload of the cropped portrait.
			new UploadPortraitTask(this);
		}

		else if (5 == requestCode && RESULT_OK == resultCode) {
			// Code 5 covers the ID card, auth and email rows, so the name, ID card and auth type
			// are all re-read and redrawn.
			name = TApplication.dataManager.getName();
			this.showName();
			idCard = TApplication.dataManager.getIdcard();
			authType = TApplication.dataManager.getCardType();
			this.showIdCard();
			this.showAuthType();
		} else if (6 == requestCode && RESULT_OK == resultCode) {
			level = TApplication.dataManager.getSize();
			this.showLevel();
		} else if (7 == requestCode && RESULT_OK == resultCode) {
			nickname = TApplication.dataManager.getNickname();
			this.showNickname();
		} else if (8 == requestCode && RESULT_OK == resultCode) {
			region = TApplication.dataManager.getAccount();
			this.showRegion();
		} else if (9 == requestCode && RESULT_OK == resultCode) {
			// Code 9 comes from the phone row and re-reads the phone.
			mobile = TApplication.dataManager.getPhone();
			this.showEmail();
		}
		else if (10 == requestCode && RESULT_OK == resultCode) {
			// An empty signature falls back to the placeholder hint, matching initListeners.
			if (g.a(TApplication.dataManager.getSignature())) {
				signature = getString(R.string.hint_not_signature);
			} else {
				signature = TApplication.dataManager.getSignature();
			}
			this.showSignature();
		}

		// Runs after every result, including cancelled ones, so lock changes that happened
		// elsewhere are still applied to the rows.
		this.refreshEditable();
	}

	@Override
	public void onClick(View v) {
		// Only the branches that pass extras create a bundle. Rows that start an activity without
		// one never read it.
		Bundle bundle = null;
		switch (v.getId()) {

		case R.id.rl_gender:
			hideKeyboard();
			SecondRadioGroupView accountTypeView = new SecondRadioGroupView(this);
			final PopupWindow accountTypePop = new PopupWindow(accountTypeView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The gender row opens this popup, and GenderCheckedListener receives and saves the choice.
			accountTypeView.setOnCheckedChangeListener(new GenderCheckedListener(this, accountTypePop));
			// The background drawable plus outside-touch and focus let a tap outside the popup
			// close it.
			accountTypePop.setBackgroundDrawable(new BitmapDrawable());
			accountTypePop.setOutsideTouchable(true);
			accountTypePop.setFocusable(true);
			// Anchored to the root layout at the bottom edge, full width.
			accountTypePop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			break;

		case R.id.rl_avatar:
			hideKeyboard();
			// The choice from the group_portrait_menu items is handled by
			// UpdateUserInfoOptionListener.
			AppUtils.showMenuDialog(this, getResources().getStringArray(R.array.group_portrait_menu), Gravity.BOTTOM,
					new UpdateUserInfoOptionListener(this));
			break;

		// The ID card, auth and email rows all open UpdateActivity with type 3 and request code 5.
		// The code 5 branch therefore refreshes name, ID card and auth type together.
		case R.id.rl_id_card:
			bundle = new Bundle();
			bundle.putInt("type", 3);
			bundle.putString("data", TApplication.dataManager.getIdcard());
			AppUtils.startActivityForResult(this, UpdateActivity.class, bundle, 5);
			break;

		case R.id.rl_auth:
			bundle = new Bundle();
			bundle.putInt("type", 3);
			bundle.putString("data", TApplication.dataManager.getIdcard());
			AppUtils.startActivityForResult(this, UpdateActivity.class, bundle, 5);
			break;

		case R.id.rl_nickname:
			bundle = new Bundle();
			// Type 5 edits the nickname. Its result arrives under code 7, which re-reads and
			// redraws the nickname.
			bundle.putInt("type", 5);
			bundle.putString("data", nickname);
			AppUtils.startActivityForResult(this, UpdateActivity.class, bundle, 7);
			break;

		case R.id.rl_email:
			bundle = new Bundle();
			bundle.putInt("type", 3);
			bundle.putString("data", TApplication.dataManager.getIdcard());
			AppUtils.startActivityForResult(this, UpdateActivity.class, bundle, 5);
			break;

		case R.id.rl_level:
			bundle = new Bundle();
			// The level is passed as an int, unlike the other rows' string data. Its result
			// returns under code 6.
			bundle.putInt("type", 4);
			bundle.putInt("data", level);
			AppUtils.startActivityForResult(this, UpdateActivity.class, bundle, 6);
			break;

		case R.id.rl_region:
			 bundle = new Bundle();
			// Type 6 edits the region. Its result arrives under code 8, which reloads the value
			// from the account field.
			bundle.putInt("type", 6);
			bundle.putString("data", region);
			AppUtils.startActivityForResult(this, UpdateActivity.class, bundle, 8);
			break;
		case R.id.rl_signature:
			bundle = new Bundle();
			// The extra's key is the localized information_signature string, so SignatureActivity
			// must read it with the same resource.
			bundle.putString(getString(R.string.information_signature), signature);
			AppUtils.startActivityForResult(this, SignatureActivity.class, bundle, 10);
			break;
		case R.id.rl_password:
			// Started without a result, so a password change does not refresh anything on this
			// screen.
			AppUtils.startActivity(this, UpdatePasswordActivity.class);
			break;

		case R.id.rl_phone:
			// No extras are passed. The phone editor returns under code 9.
			AppUtils.startActivityForResult(this, UpdatePhoneActivity.class, 9);
			break;
			
		case R.id.rl_my_code:
			// Opens a plain screen with no result handling.
			AppUtils.startActivity(this, MyCodeActivity.class);
			break;
		}
	}
}
