/*
 * Edit-signature page. The current signature arrives as an extra keyed by the
 * information_signature string and is put into the input. The counter starts at 30 minus its
 * length. SignatureTextWatcher keeps the counter current. The confirm button's
 * SignatureSubmitListener calls submitSignature, which creates a SignatureSubmitTask with the
 * text.
 */
package com.quavalia.frog.system.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

/**
 * 个性签名
 */
public class SignatureActivity extends BaseActivity {

    private TitleView titleView;
    /**
     * 输入框
     */
    EditText signatureInput;
    /**
     * 显示输入文字剩余数量
     */
    TextView countText;
    /**
     * 请求接口
     */
    AccountApi request;
    /**
     * 签名
     */
    private String signature = "";

    /**
     * 提交签名
     */
    static void submitSignature(SignatureActivity activity, String content) {
        new SignatureSubmitTask(activity, content);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected final void initViews() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            signature = data.getString(getString(R.string.information_signature));
        }
    }

    @Override
    protected final void initListeners() {
        request = new AccountApi();
        titleView = (TitleView) findViewById(R.id.own_title);
        signatureInput = (EditText) findViewById(R.id.signature_input);
        titleView.setTitleText(R.string.setting_signature_title);
        countText = (TextView) findViewById(R.id.signature_count_text);
        signatureInput.setText(signature);
        // A 12-character signature shows 18. This first value counts the untrimmed length, while
        // the watcher counts trimmed text.
        countText.setText(new StringBuilder(String.valueOf(30 - signature.length())).toString());
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        titleView.setRightButtonWithText(R.string.confirm, new SignatureSubmitListener(this));
        signatureInput.addTextChangedListener(new SignatureTextWatcher(this));
    }

    @Override
    protected final void loadData() {
    }

}
