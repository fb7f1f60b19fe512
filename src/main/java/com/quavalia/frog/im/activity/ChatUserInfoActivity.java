/*
 * Shows settings for one chat session: a member entry, an exit-and-delete action, a do-not-disturb
 * switch and a pin switch. Its static helpers start background tasks and runnables for those
 * settings. Session and user ids are read from the intent extras before any view is set up.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.view.TitleView;

public class ChatUserInfoActivity extends BaseActivity implements View.OnClickListener
{
    
    private TitleView     titleView;
    private TextView      nameView;
    private TextView      memberView;
    /**
     * disturbCheckBox and stickyCheckBox are package-private so the listeners and tasks built with
     * this activity can reach them.
     */
    CheckBox disturbCheckBox;
    private RelativeLayout memberLayout;
    CheckBox stickyCheckBox;
    
    String                chatId, memberUserNo;
    
    /**
     * Starts a DisturbStatusTask for this activity with the given value.
     */
    static void setNoDisturb(ChatUserInfoActivity activity, String value)
    {
        new DisturbStatusTask(activity, value);
    }
    
    /**
     * Saves the key and value through NoDisturbSaveRunnable on the AppUtils executor.
     */
    static void saveNoDisturb(ChatUserInfoActivity activity, String key, String value)
    {
        AppUtils.execute(new NoDisturbSaveRunnable(activity, key, value));
    }
    
    /** 显示不可取消的进度框并在后台执行 */
    static void runProgressTask(ChatUserInfoActivity activity)
    {
        // The dialog is shown before the task is queued, so it is already up when UserInfoLoadTask
        // starts.
        LoadingDialog.showLoading(activity, activity.getString(R.string.im_progress_tip));
        AppUtils.execute(new UserInfoLoadTask(activity));
    }
    
    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_chat_user_info;
    }
    
    private String userNo;
    @Override
    protected final void initViews()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each value falls back to an empty string when its key is missing; chatId and userNo
            // are set only here.
            chatId = bundle.getString(getString(R.string.im_session_id), "");
            bundle.getString(getString(R.string.im_user_id), "");
            memberUserNo = bundle.getString(getString(R.string.im_member_user_no), "");
            userNo = bundle.getString(getString(R.string.im_user_no), "");
        }
    }
    
    @Override
    protected final void initListeners()
    {
        titleView = (TitleView) findViewById(R.id.title_view);
        nameView = (TextView) findViewById(R.id.name_view);
        memberView = (TextView) findViewById(R.id.member_view);
        disturbCheckBox = (CheckBox) findViewById(R.id.cb_disturb);
        memberLayout = (RelativeLayout) findViewById(R.id.rl_member);
        stickyCheckBox =  (CheckBox) findViewById(R.id.cb_setSticky);
        titleView.setTitleText(R.string.im_chat_info);
        
        // The session id "-110" hides the member row and skips ResolveJidTask; any other id
        // resolves it in the background.
        if (chatId.equals("-110"))
        {
            memberView.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
        }
        else
        {
            AppUtils.execute(new ResolveJidTask(this));
        }
        
        // The pin state loads for every session, whatever the session id.
        AppUtils.execute(new LoadStickStateTask(this));
    }
    
    @Override
    protected final void initData()
    {
        titleView.showBackButton();
        nameView.setOnClickListener(this);
        memberView.setOnClickListener(this);
        
        // 免打扰的设置
        disturbCheckBox.setOnCheckedChangeListener(new NoDisturbCheckListener(this));
        //聊天置顶的设置
        stickyCheckBox.setOnCheckedChangeListener(new FriendStatusCheckListener(this));
    }
    
    @Override
    protected final void loadData()
    {
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards the result of the member screen, request 2, to this activity's caller.
        if (2 == requestCode && RESULT_OK == resultCode) setResult(RESULT_OK, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.name_view:
            {
                // Opens a confirm dialog; ChatUserInfoDismissListener handles the answer.
                AppUtils.showConfirmDialog(this, getString(R.string.im_exit_confirm), getString(R.string.im_chat_delete_confirm), new ChatUserInfoDismissListener(this));
            }
                break;
            case R.id.member_view:
            {
                Bundle bundle = new Bundle();
                // These two keys are plain literals, while the user number uses the string
                // resource key.
                bundle.putString("memberuserno", memberUserNo);
                bundle.putString(getString(R.string.im_user_no), userNo);
                bundle.putInt("membertype", 2);
                AppUtils.startActivityForResult(this, MemberInfoActivity.class, bundle, 2);
            }
                break;
            
        }
    }

    /**
     * ChatUserInfoHandler holds a reference to this activity, so background tasks can hand results
     * back through it.
     */
    Handler handler = new ChatUserInfoHandler(this);
}
