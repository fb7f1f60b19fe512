/*
 * Screen for composing a post from text, up to nine images shown in a grid that ends with an "add"
 * placeholder, and an optional location city. Images arrive through activity results: requests 2
 * and 10 carry comma-separated paths, and request 1 first routes TApplication.tempImagePath
 * through ImagePreviewActivity. All of these are merged by applyInitialData. Static helpers expose
 * the form to other classes in the package: uploadImages fills postIds, createPostBean builds the
 * CircleBean, and savePost, uploadPost and publishPost hand runnables to AppUtils.execute.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.ImagePreviewActivity;
import com.quavalia.frog.sns.adapter.FeedThumbAdapter;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.UploadImageBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomGridView;

import java.util.ArrayList;

public class SendPostActivity extends BaseActivity implements View.OnClickListener {

    TitleView titleView;
    EditText contentEdit;
    TextView countText;
    private RelativeLayout locationLayout;
    private TextView locationText;
    /**
     * location stays empty until a city is taken from the data manager; postIds is rebuilt by
     * uploadImages.
     */
    String postIds = "", location = "";
    String postType = "";
    /**
     * Accumulates comma-joined image urls in createPostBean.
     */
    String pictureIds = "";
    private CustomGridView gridView;
    /**
     * Holds the chosen images followed by the addItem placeholder; the same list instance is shown
     * by gridAdapter.
     */
    ArrayList<UploadImageBean> selectedList;
    FeedThumbAdapter gridAdapter;
    //add imagebean
    private UploadImageBean addItem;
    CircleBean postBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendpost;
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        // On success the label and the location sent with the post are both set here.
        if (intent.getAction().equals("com.quavalia.frog.location.success")) { //定位成功的广播
            location = TApplication.dataManager.getLocationCity();
            locationText.setText(location);
        }
        else if (intent.getAction().equals("com.quavalia.frog.location.fail")) { //定位失败的广播
            locationText.setText(getString(R.string.location_fail));
        }
        super.handleBroadcast(context, intent);
    }

    @Override
    protected void initViews() {

        // With no extras the type defaults to "0". With extras but no "posttype" key,
        // Bundle.getString yields null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postType = extras.getString("posttype");
        }
        else {
            postType = "0";
        }
    }

    @Override
    protected void initListeners() {
        // Views are looked up here rather than in initViews; initData depends on them and on
        // gridAdapter already existing.
        titleView = (TitleView) findViewById(R.id.headview);
        contentEdit = (EditText) findViewById(R.id.sendpost_edit);
        countText = (TextView) findViewById(R.id.sendpost_count);
        locationLayout = (RelativeLayout) findViewById(R.id.sendpost_location_layout);
        locationText = (TextView) findViewById(R.id.sendpost_location_text);

        gridView = (CustomGridView) findViewById(R.id.sendpost_feed_gridview);
        selectedList = new ArrayList<UploadImageBean>();

        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Four cells share the screen width minus 20dp. For example, 1080px wide at density 3
        // gives (1080 - 60) / 4 = 255px per cell.
        int itemSize = (outSize.x - AppUtils.dip2px(this, 20.0F)) / 4;

        gridAdapter = new FeedThumbAdapter(this, itemSize, selectedList);
        gridView.setAdapter(gridAdapter);
        // All three paths are set to "add", and uploadImages and createPostBean skip any item
        // whose image path is "add".
        addItem = new UploadImageBean();
        addItem.setImagePath("add");
      addItem.setThumPath("add");
      addItem.setImageUrl("add");
        // Empty arguments only put the placeholder into the empty list.
        applyInitialData("","");
    }

    @Override
    protected void initData() {

        titleView.setLeftButtonWithText(R.string.cancel, new BackClickListener(this)); //设置标题栏的左侧按钮
        titleView.setRightButton(getString(R.string.send), new SubmitPostListener(this));
        gridView.setOnItemClickListener(new PostImageClickListener(this));
        gridAdapter.setOnRemoveListener(new ImageRemoveListener(this));

        locationLayout.setOnClickListener(this);

        // The counter starts at 6000 before any text is typed.
        countText.setText("6000");
        contentEdit.addTextChangedListener(new PostTextWatcher(this));
    }

    @Override
    protected void loadData() {

    }


    /**
     * Merges comma-separated image paths and optional text into the form. The placeholder is
     * removed first and added back after the new images so it stays last. New images stop once
     * nine are in the list. Thumbnail and url paths swap the compressed image folder
     * (pendingValue4) for the thumbnail folder (pendingValue3), where ImageUtils.compressImage
     * writes them. With no paths, the
     * placeholder is added only to an empty list, so it is never duplicated.
     */
    private void applyInitialData(String imagePath,String content) {
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            selectedList.remove(addItem);
            String[] pathList = imagePath.split(",");

            for (int i = 0; i < pathList.length; i++) {
                // Capacity is checked before each add. With seven images and four new paths, two
                // are added, and the third finds size 9 and stops.
                if(selectedList.size() > 8){
                    break;
                }
                UploadImageBean item = new UploadImageBean();
                item.setImagePath(pathList[i]);
                item.setThumPath(pathList[i].replace(
                        TApplication.pendingValue4, TApplication.pendingValue3));
                item.setImageUrl(pathList[i].replace(
                        TApplication.pendingValue4, TApplication.pendingValue3));
                selectedList.add(item);
            }

            selectedList.add(addItem);
        }
        else {
            if(selectedList.size()<=0){
                selectedList.add(addItem);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2 can fill both the images and the text. The adapter is notified here because
        // applyInitialData does not refresh the grid.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                applyInitialData(data.getExtras().getString(getString(R.string.intent_key_image_path)),data.getExtras().getString(getString(R.string.intent_key_content)));
                gridAdapter.notifyDataSetChanged();
            }
        }
        else if (1 == requestCode && RESULT_OK == resultCode) {

            Bundle bundle = new Bundle();
            // The current time in milliseconds names the file; the preview's result comes back as
            // request 10.
            String fileName = System.currentTimeMillis() + ".jpg";
            bundle.putString(getString(R.string.intent_key_image_path), TApplication.tempImagePath);
            bundle.putString(getString(R.string.intent_key_image_name), fileName);
            bundle.putBoolean(getString(R.string.intent_key_isremark), false);
            AppUtils.startActivityForResult(this, ImagePreviewActivity.class, bundle, 10);

        }
        else if (10 == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                // Only the image key is read here, and empty content leaves the existing text
                // unchanged.
                applyInitialData(data.getExtras().getString(getString(R.string.intent_key_image)),"");
                gridAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sendpost_location_layout:
                // When the check on the stored city passes, a location request is broadcast and
                // the label is filled later by handleBroadcast. Otherwise the stored city is used
                // at once.
                if (g.a(TApplication.dataManager.getLocationCity())) {
                    Intent intent = new Intent();
                    intent.setAction("com.quavalia.frog.requestlocation");
                    sendBroadcast(intent);
                }
                else {
                    location = TApplication.dataManager.getLocationCity();
                    locationText.setText(location);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  //退出该Activity

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A size above 1 means at least one real image beside the placeholder. Text alone does
            // not trigger the discard prompt, and returning false keeps the screen open.
            if (selectedList.size() > 1) {
                showDiscardDialog();
                return false;
            }

            finish();
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
            // The keyboard is hidden through contentEdit's window token after finish has been
            // requested.
            InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    void showDiscardDialog() {
        AppUtils.showConfirmDialog(this, getString(R.string.prompt),
                getString(R.string.is_giveup_edit_hint),
                new DialogConfirmListener(this));
    }

    /**
     * Lets other classes in the package merge paths and text. Unlike onActivityResult, it does not
     * notify gridAdapter.
     */
    static void setPostData(SendPostActivity activity, String imagePath, String content) {
        activity.applyInitialData(imagePath, content);
    }

    // Uploads every image, keeps only the uploaded ones and joins their urls into postIds
    static void uploadImages(SendPostActivity activity, ArrayList<UploadImageBean> list) {
        // Reset first so that a repeated send does not append to urls from an earlier attempt.
        activity.postIds = "";
        FriendCircleApi api = new FriendCircleApi();
        ArrayList<UploadImageBean> uploaded = new ArrayList<UploadImageBean>();
        for (int i = 0; i < list.size(); i++) {
            // Each item is uploaded one after another on the calling thread, and the returned data
            // is stored as its url.
            ResponseBean result = api.uploadFile(list.get(i).getImagePath());
            if (result.isSuccess()) {
                list.get(i).setImageUrl((String) result.getData());
                uploaded.add(list.get(i));
            }
        }
        // The caller's list is changed in place, so items whose upload failed are dropped from it.
        list.clear();
        list.addAll(uploaded);
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getImagePath().equals("add")) {
                // The first kept item gets no leading comma; for example, urls a and b give "a,b".
                if (i == 0) {
                    activity.postIds = activity.postIds + list.get(i).getImageUrl();
                }
                else {
                    activity.postIds = activity.postIds + "," + list.get(i).getImageUrl();
                }
            }
        }
    }

    static void savePost(SendPostActivity activity, CircleBean bean) {
        // These three helpers only hand their runnable to AppUtils.execute and return at once.
        AppUtils.execute(new SavePostRunnable(activity, bean));
    }

    static void uploadPost(SendPostActivity activity, String content) {
        AppUtils.execute(new UploadPostRunnable(activity, content));
    }

    static void publishPost(SendPostActivity activity, String first, String second) {
        AppUtils.execute(new PublishPostRunnable(activity, first, second));
    }

    static CircleBean createPostBean(SendPostActivity activity, String content) {
        for (int i = 0; i < activity.selectedList.size(); i++) {
            if (!activity.selectedList.get(i).getImagePath().equals("add")) {
                // The comma is chosen by whether pictureIds is still empty, so urls join onto any
                // value it already holds.
                if (activity.pictureIds.length() == 0) {
                    activity.pictureIds = activity.pictureIds + activity.selectedList.get(i).getImageUrl();
                }
                else {
                    activity.pictureIds = activity.pictureIds + "," + activity.selectedList.get(i).getImageUrl();
                }
            }
        }
        CircleBean bean = new CircleBean();
        // A temporary id taken from the current time. WalkBarActivity matches the send broadcast
        // against it and swaps in the id from key_post_id_correct.
        bean.setPostsId(String.valueOf(System.currentTimeMillis()));
        bean.setContent(content);
        // "1" marks a post that is still being sent; WalkBarActivity updates only posts in that
        // state.
        bean.setIsSend("1");
        bean.setUserId(TApplication.dataManager.getId());
        bean.setIsFriend("0");
        bean.setImages(activity.pictureIds);
        bean.setNickName(TApplication.dataManager.getNickname());
        bean.setPortrait(TApplication.dataManager.getPortrait());
        // The local time is recorded in "yyyy-MM-dd HH:mm:ss" form.
        bean.setTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        bean.setSex(String.valueOf(TApplication.dataManager.getSex()));
        // The send state and post type go to the sendpoststate and posttype columns.
        bean.setIsSend("1");
        bean.setTag(activity.postType);
        // Type "1" posts get public flag 0; other types keep the bean's default.
        if ("1".equals(activity.postType)) {
            bean.setPublicFlag(0);
        }
        // The city is attached only when the check on location fails.
        if (!g.a(activity.location)) {
            bean.setLocationCity(activity.location);
        }
        return bean;
    }

}
