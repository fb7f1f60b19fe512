/*
 * Displays a QR code for automatic sign-in. The "codemessage" extra is encoded by
 * EncoderQECode.Create2DCode into a square bitmap 240 dp on each side and shown in the image view.
 * If encoding fails, an error toast is shown instead.
 */
package com.quavalia.frog.activities.activity;

import android.widget.ImageView;

import com.base.app.util.AppUtils;
import com.google.zxing.WriterException;
import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.util.encode.EncoderQECode;

import java.io.UnsupportedEncodingException;

/*
 * 二维码自动签到
 */
public class AutoSignInActivity extends BaseActivity {

	private TitleView titleView;
	private ImageView qrCodeView;
	private String codeMessage;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_auto_signin_code;
	}

	@Override
	protected final void initViews() {
		
		codeMessage = getIntent().getStringExtra("codemessage");
	}

	@Override
	protected final void initListeners() {

		this.titleView = (TitleView) findViewById(R.id.titleView);
		this.qrCodeView = (ImageView) findViewById(R.id.qrcode_image);
		this.titleView.setTitleText(R.string.two_dimensional_code_info);
		
		try {
			
			// dip2px turns 240 dp into pixels, and the same value is used for width and height.
			int codeSize = AppUtils.dip2px(this, 240f);
			this.qrCodeView.setImageBitmap(EncoderQECode.Create2DCode(
					codeMessage, codeSize, codeSize));
		} catch (UnsupportedEncodingException e) {
			AppHelper.showToast(this, getString(R.string.QE_code_error));
			e.printStackTrace();
		} catch (WriterException e) {
			AppHelper.showToast(this, getString(R.string.QE_code_error));
			e.printStackTrace();
		}
		
	}

	@Override
	protected final void initData() {
		
		titleView.showBackButton();
	}
	
	@Override
	protected final void loadData() {
	}
}
