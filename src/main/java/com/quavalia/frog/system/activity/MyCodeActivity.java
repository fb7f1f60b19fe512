/*
 * Shows the current user's QR code page: avatar, display phone, city and a QR bitmap built from a
 * fixed prefix plus the user number. All view lookups and filling happen in initListeners.
 * initData only shows the back button and relies on titleView having been set there.
 */
package com.quavalia.frog.system.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.google.zxing.WriterException;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.util.encode.EncoderQECode;

import java.io.UnsupportedEncodingException;

/**
 * 我的二维码页面
 */
public class MyCodeActivity extends BaseActivity {

    /**
     * 二维码图片
     */
    private ImageView qrCodeView;
    /**
     * 二维码内容
     */
    private String qrContent = "";
    private TitleView titleView;
    private ImageView avatarView;
    private TextView nameText;
    private TextView idText;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.own_title);
        titleView.setTitleText(R.string.my_code_title);
        avatarView = (ImageView) findViewById(R.id.code_avatar_image);
        nameText = (TextView) findViewById(R.id.code_name_text);
        idText = (TextView) findViewById(R.id.code_id_text);
        qrCodeView = (ImageView) findViewById(R.id.code_qr_image);

        ImageDisplay.display(avatarView, 0, TApplication.dataManager.getPortrait());
        // The encoded text is the prefix followed by the user number, so user number 42 gives
        // "frogfriend:42".
        qrContent = "frogfriend:" + TApplication.dataManager.getUserNo();
        nameText.setText(TApplication.dataManager.getDisplayPhone());
        // This view is named for an id but is filled with the city.
        idText.setText(TApplication.dataManager.getCity());

        // 生成二维码图片
        try {
            // 300 dp is converted to device pixels, and that one value is passed for both
            // dimensions of the generated image.
            int size = AppUtils.dip2px(this, 300.0F);
            qrCodeView.setImageBitmap(EncoderQECode.Create2DCode(qrContent, size, size));
        } catch (UnsupportedEncodingException e) {
            // Both encoding failures show the same toast and leave the QR image view without a
            // bitmap.
            AppHelper.showToast(MyCodeActivity.this, getString(R.string.qrcode_make_error));
            e.printStackTrace();
        } catch (WriterException e) {
            AppHelper.showToast(MyCodeActivity.this, getString(R.string.qrcode_make_error));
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
