/*
 * Displays the details of one user passed in by the launching intent: name, ID card, phone, gender
 * and a size icon. initViews reads the bean. initListeners binds the views and fills them.
 * initData adds the back button and hands the detail button to UserDetailClickListener.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.view.TitleView;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends BaseActivity {
    private TitleView titleView;
    private TextView nameText;
    private TextView idCardText;
    private TextView genderText;
    private TextView phoneText;
    private ImageView avatarImage;
    private Button detailButton;

    UserBean userBean;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_singup_detail;
    }

    @Override
    protected final void initViews() {
        Intent intent = getIntent();
        userBean = new UserBean();
        // Callers must supply a UserBean under "userbean"; the blank bean created above is
        // replaced by whatever this extra holds.
        userBean = (UserBean) intent.getSerializableExtra("userbean");
    }

    @Override
    protected final void initListeners() {
        // Views are bound and filled in the same method, so userBean must already have been set by
        // initViews.
        titleView = (TitleView) findViewById(R.id.view_title);
        nameText = (TextView) findViewById(R.id.username_txt);
        idCardText = (TextView) findViewById(R.id.usercart_txt);
        genderText = (TextView) findViewById(R.id.usersex_txt);
        avatarImage = (ImageView) findViewById(R.id.head_img);
        phoneText = (TextView) findViewById(R.id.userphone_txt);
        detailButton = (Button) findViewById(R.id.sign_detail);
        titleView.setTitleText(R.string.activitylist_userinfo);

        UserBean user = userBean;
        nameText.setText(user.getName());
        idCardText.setText(com.github.mikephil.charting.charts.g.a(user.getIdcard(), 7, 14, "********"));
        phoneText.setText(com.github.mikephil.charting.charts.g.a(user.getPhone(), 4, 7, "****"));
        // Sex 1 shows the male label; every other value, including 0, shows the female label.
        genderText.setText((1 == user.getSex()) ? getString(R.string.sex_man) : getString(R.string.sex_woman));
        // Sizes 1 to 6 pick the matching icon_size drawable; any other value leaves the image
        // untouched.
        switch (user.getSize()) {
            case 1:
                avatarImage.setImageResource(R.drawable.icon_size1);
                break;
            case 2:
                avatarImage.setImageResource(R.drawable.icon_size2);
                break;
            case 3:
                avatarImage.setImageResource(R.drawable.icon_size3);
                break;
            case 4:
                avatarImage.setImageResource(R.drawable.icon_size4);
                break;
            case 5:
                avatarImage.setImageResource(R.drawable.icon_size5);
                break;
            case 6:
                avatarImage.setImageResource(R.drawable.icon_size6);
                break;
        }
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        detailButton.setOnClickListener(new UserDetailClickListener(this));
    }

    @Override
    protected final void loadData() {
    }
}
