/*
 * Screen for binding an account. The user enters an account and password, and the first button
 * checks them and creates a BindingQueryTask. A second area, with a code field and its own button,
 * replaces that button when showTipLayout is called. Views are looked up in initListeners and
 * wired in initData, so initData depends on initListeners having run first. Editing the account or
 * the password hides the code area and brings the first button back, so a changed entry has to go
 * through the first step again.
 */
package com.quavalia.frog.system.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.view.TitleView;

// 帐号绑定
public class BindingActivity extends BaseActivity implements TextWatcher,View.OnClickListener {
    

    /**
     * Created in initListeners. It is protected, so classes in this package and subclasses can
     * reach it.
     */
    protected AccountApi apiService;
    protected UserBean cacheData;
    
    /** 标题栏 */
	private TitleView titleView;
	/** 帐号输入框 */
	protected EditText accountEdit;
	/** 密码输入框 */
    protected EditText passwordEdit;
    /** 绑定 */
    private Button submitButton;
    
    /** 验证码绑定 */
	private LinearLayout tipLayout;
	/** 帐号提示文本 */
	protected TextView accountTip;
	/** 密码提示 */
	protected TextView passwordTip;
	/** 验证码提示 */
	protected TextView codeTip;
	/** 绑定提示 */
	protected TextView bindTip;
	/** 验证码输入框 */
	protected EditText codeEdit;
	/** 绑定 */
	private Button bindButton;
    
    @Override
	protected int getLayoutId() {
		return R.layout.activity_binding;
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		apiService = new AccountApi();
		
		titleView = (TitleView)findViewById(R.id.title_view);
		accountEdit = (EditText)findViewById(R.id.account);
		passwordEdit = (EditText)findViewById(R.id.password);
		submitButton = (Button)findViewById(R.id.bindButton);
		
		tipLayout = (LinearLayout)findViewById(R.id.tipLayout);
		accountTip = (TextView)findViewById(R.id.accountTip);
		passwordTip = (TextView)findViewById(R.id.passwordTip);
		codeTip = (TextView)findViewById(R.id.codeTip);
		bindTip = (TextView)findViewById(R.id.bindTip);
		codeEdit = (EditText)findViewById(R.id.code);
		bindButton = (Button)findViewById(R.id.bind);
		
		//设置标题栏
		titleView.setTitleText(R.string.title_binding);
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		
		passwordEdit.addTextChangedListener(this);
		accountEdit.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
	}
	
	@Override
	protected void loadData() {}
	
	/**
	 * Swaps the first button for the code area. onTextChanged does the reverse swap.
	 */
	protected void showTipLayout()
	{
		submitButton.setVisibility(View.GONE);
		tipLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 together with RESULT_OK is handled. Any other result leaves this
		// screen open.
		if(1 == requestCode && RESULT_OK == resultCode)
		{
			//绑定成功后自动关闭
			//将成功状态返回上级Activity
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View view)
	{
	    // ready stays false unless every g.a call on the case's input returns false, so a click
	    // creates at most one task.
	    boolean ready = false;
		switch(view.getId())
		{
    		case R.id.bindButton://绑定平台帐号
    		{
    		    // The account is checked before the password, so when both fail only the account
    		    // toast appears.
    		    if(com.github.mikephil.charting.charts.g.a(accountEdit.getText().toString())){
    		        AppHelper.showToast(this, getString(R.string.validate_account));
    		    }
    		    else if(com.github.mikephil.charting.charts.g.a(passwordEdit.getText().toString())){
                    AppHelper.showToast(this, getString(R.string.validate_password));
                }
    		    else{
    		        ready = true;
    		    }
    		    if(ready){
    		        new BindingQueryTask(this);
    		    }
    			break;
    		}
			// Only the code field is checked here. The account and password fields are not read
			// again for this step.
			case R.id.bind://验证码绑定
			{
			    if(com.github.mikephil.charting.charts.g.a(codeEdit.getText().toString())){
                    AppHelper.showToast(this, getString(R.string.binding_validate_code));
                }
                else{
                    ready = true;
                }
                if(ready){
                    new BindingSubmitTask(this);
                }
				break;
			}
		}
	}
	
	@Override
	public void afterTextChanged(Editable text){
        
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        
    }

    /**
     * Runs on each edit of the account or password field. The code field has no watcher, so typing
     * a code keeps the code area shown.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        //显示修改后提交信息的按钮
        submitButton.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
    }
}
