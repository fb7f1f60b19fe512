/*
 * Content view for the app-update dialog. It shows the new version in the title and its notes in
 * the body, and handles both buttons through one onClick switched on view id. Update starts an
 * update service with the VersionBean as the "version" extra; exit closes the dialog and, for a
 * compulsory update, ends the process.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.widget.CustomDialog;

public final class UpdateDialogView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private VersionBean updateInfo;
	private CustomDialog dialog;
	private TextView titleView;
	private TextView contentView;
	private Button updateButton;
	private Button exitButton;
	
	public UpdateDialogView(Context context, VersionBean update, CustomDialog dialog) {
		super(context);
		this.context = context;
		updateInfo = update;
		this.dialog = dialog;
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(LayoutInflater.from(this.context).inflate(R.layout.layout_update_dialog, null), param);
		titleView = (TextView) findViewById(R.id.update_dialog_title);
		titleView.setText(String.format(context.getString(R.string.string_update_title), updateInfo.getVersion()));
		contentView = (TextView) findViewById(R.id.update_dialog_content);
		contentView.setText(updateInfo.getInfo());
		updateButton = (Button) findViewById(R.id.update_dialog_btn_update);
		exitButton = (Button) findViewById(R.id.update_dialog_btn_exit);
		updateButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_dialog_btn_update:
			Intent intent = new Intent();
			intent.putExtra("version", updateInfo);
			intent.setAction("com.quavalia.frog.system.service.UpdateService");
			// Setting the package limits the action-only intent to this app, which newer Android
			// versions require for starting a service.
			intent.setPackage(context.getPackageName());
			context.startService(intent);
			// dialog may be null, so both branches check it before dismissing.
			if (null != dialog && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.update_dialog_btn_exit:
			if (null != dialog && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (updateInfo.isCompulsoryUpdate()) {
				// System.exit ends the whole process, so a compulsory update cannot be declined
				// while staying in the app.
				System.exit(0);
			}
			break;
		default:
			break;
		}
	}

}
