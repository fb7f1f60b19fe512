/*
 * Lets the user edit identity details and a type value, then submits them through
 * UpdateUserInfoTask. The intent extra "vaildstate" picks the form: 1 hides the type section, 2
 * hides the name, ID and certificate picker rows, and any other value shows everything. Current
 * values are preloaded from TApplication.dataManager. The six type buttons are split over two
 * radio groups that this class keeps mutually exclusive. onClick either opens the certificate
 * picker or checks the visible fields and submits.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.view.TitleView;

/**
 * 修改用户信息界面
 */
public class ValidationUserInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TitleView titleView;
    private EditText nameEdit;
    private EditText idEdit;
    TextView pickerText;
    private RadioGroup radioGroupTwo;
    private RadioGroup radioGroupOne;
    private Button submitButton;
    private RelativeLayout pickerLayout;
    private LinearLayout typeLayout;
    private LinearLayout idLayout;
    private LinearLayout nameLayout;
    private View typeDivider;
    String name;
    /**
     * Type 1 to 6 from the radio buttons, with -1 meaning none. initListeners sets -1, then
     * overwrites it with the stored size.
     */
    int selectedType;
    String idCard;
    /**
     * Holds "0" until initListeners loads the stored card type.
     */
    String cardType = "0";

    /**
     * -1 when the extra is missing, which leaves every section visible.
     */
    private int validState;

    /**
     * When nothing is checked, getCheckedRadioButtonId gives -1, findViewById finds no view, and
     * nothing changes. clearRadioGroupTwo works the same way.
     */
    private void clearRadioGroupOne() {
        RadioButton radioButton = (RadioButton) findViewById(radioGroupOne.getCheckedRadioButtonId());
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
    }

    private void clearRadioGroupTwo() {
        RadioButton radioButton = (RadioButton) findViewById(radioGroupTwo.getCheckedRadioButtonId());
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_userinfo_edit;
    }

    @Override
    protected final void initViews() {
        validState = getIntent().getIntExtra("vaildstate", -1);
    }

    @Override
    protected final void initListeners() {
        selectedType = -1;
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitleText(R.string.title_info_edit);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        nameEdit = (EditText) findViewById(R.id.ed_name);
        idLayout = (LinearLayout) findViewById(R.id.ll_userid);
        idEdit = (EditText) findViewById(R.id.ed_userid);
        pickerLayout = (RelativeLayout) findViewById(R.id.rlt_xuanze);
        pickerText = (TextView) findViewById(R.id.tv_certificatetype_content);
        typeLayout = (LinearLayout) findViewById(R.id.ll_type);
        radioGroupOne = (RadioGroup) findViewById(R.id.rg_type);
        radioGroupTwo = (RadioGroup) findViewById(R.id.rg_type1);
        typeDivider = findViewById(R.id.type_divider);
        submitButton = (Button) findViewById(R.id.bt_submit);
        name = TApplication.dataManager.getName();
        idCard = TApplication.dataManager.getIdcardOriginal();
        // Because the stored size seeds the type, the -1 check in onClick fails only if that
        // stored size is -1.
        selectedType = TApplication.dataManager.getSize();
        cardType = TApplication.dataManager.getCardType();
        switch (validState) {
            case 1:
                typeLayout.setVisibility(View.GONE);
                typeDivider.setVisibility(View.GONE);
                break;
            case 2:
                idLayout.setVisibility(View.GONE);
                pickerLayout.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        radioGroupTwo.setOnCheckedChangeListener(this);
        radioGroupOne.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(this);
        pickerLayout.setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
    }

    /**
     * Two RadioGroups cannot uncheck each other, so the code does it. Types 1 to 4 clear group
     * two, and types 5 and 6 clear group one. For example, choosing type 2 after type 5 sets
     * selectedType to 2 and unchecks type 5.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) findViewById(checkedId);
        // The callback can arrive for a button that is not checked, such as one just cleared by
        // the helpers above. This test keeps those calls from changing selectedType.
        if (rb.isChecked()) {
            switch (checkedId) {
                case R.id.rb_type_1:
                    selectedType = 1;
                    clearRadioGroupTwo();
                    break;
                case R.id.rb_type_2:
                    selectedType = 2;
                    clearRadioGroupTwo();
                    break;
                case R.id.rb_type_3:
                    selectedType = 3;
                    clearRadioGroupTwo();
                    break;
                case R.id.rb_type_4:
                    selectedType = 4;
                    clearRadioGroupTwo();
                    break;
                case R.id.rb_type_5:
                    selectedType = 5;
                    clearRadioGroupOne();
                    break;
                case R.id.rb_type_6:
                    selectedType = 6;
                    clearRadioGroupOne();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each failed check clears canUpdate, so the task is created only when every applicable
        // check passes.
        boolean canUpdate = true;
        switch (v.getId()) {
            case R.id.rlt_xuanze:
                // The picker opens with the current text preselected and the certificate array as
                // choices, and ValidationTypeSelectListener receives the choice.
                String selected = pickerText.getText().toString();
                getString(R.string.certificatetype_title);
                AppUtils.showSingleChoiceDialog(ValidationUserInfoActivity.this, selected, getResources().
                        getStringArray(R.array.certificate), new ValidationTypeSelectListener(this));
                break;
            case R.id.bt_submit:
                // The type is required only while its section is visible; when it is missing, the
                // name and ID checks are skipped and only this toast appears.
                if (typeLayout.getVisibility() == View.VISIBLE && -1 == selectedType) {
                    AppHelper.showToast(this, getString(R.string.user_empty_type));
                    canUpdate = false;
                } else if (nameLayout.getVisibility() == View.VISIBLE && idLayout.getVisibility() == View.VISIBLE) {
                    name = nameEdit.getText().toString();
                    idCard = idEdit.getText().toString();
                    if (com.github.mikephil.charting.charts.g.a(name)) {
                        AppHelper.showToast(this, getString(R.string.user_empty_name));
                        canUpdate = false;
                    } else if (com.github.mikephil.charting.charts.g.a(idCard)) {
                        AppHelper.showToast(this, getString(R.string.user_empty_id));
                        canUpdate = false;
                    }
                }
                if (canUpdate) {
                    // The task always receives the fixed string "1" here; cardType and the picker
                    // text are not read.
                    String certificateType = String.valueOf(1);
                    new UpdateUserInfoTask(this, certificateType);
                }
                break;
        }
    }
}
