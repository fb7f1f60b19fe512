/*
 * Feed screen that lists CircleBean posts in a pull-to-refresh list, with a header for related
 * notices that is added at most once. WalkBarLoadTask loads pages on start, on pull-up, and from
 * the first page on pull-down and request 3. Broadcasts patch posts in place: a send result
 * updates a post that was added locally, and a walk message adds a comment or a praise.
 * onActivityResult puts a newly sent post at the top and deletes or replaces the row at
 * selectedIndex after request 2.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.FriendListAdapter;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class WalkBarActivity extends BaseActivity implements OnPullRefreshListener {

    private TitleView titleView;
    RelativeLayout rootLayout;
    public ArrayList<CircleBean> circles;  //存储显示的内容数据
    /**
     * -1 means no row is chosen; request 2 results act only when it holds a real index.
     */
    public int selectedIndex = -1;
    public FriendListAdapter adapter;

    View emptyView;
    /**
     * pageNumber and pageIndex go back to 0 and 1 whenever the list reloads from the first page.
     */
    int pageNumber = 0;  //下拉刷新界面的控制
    int pageIndex;
    int pageCount = 0;

    FriendCircleApi requester;
    PullToRefreshListView listView;
    View headerView;
    private ImageView headerImage;
    private TextView headerText;
    View loadingView;
    /**
     * Set once the header has been added, so setHeaderInfo adds it at most once until resetLoading
     * clears the flag.
     */
    boolean loading = false;
    /**
     * A send's result that came before its post was listed, handed to the post once it is.
     */
    Intent sendResult;

    static void requestPost(WalkBarActivity activity, String postId) {
        // The task object is not kept; it gets the thread pool and the post id.
        new PostRequestTask(activity, TApplication.threadPool, postId);
    }

    /**
     * Sets the local send state of the post postId, or of every local post when postId is empty.
     */
    static void updateSendState(WalkBarActivity activity, String postId, String state) {
        AppUtils.execute(new WalkBarShareRunnable(activity, postId, state));
    }

    static void resetLoading(WalkBarActivity activity, boolean value) {
        activity.loading = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walkbar;
    }

    public void setHeaderInfo(String icon, String count) {
        ImageDisplay.display(headerImage, 0, icon, ImageView.ScaleType.FIT_START, false);
        // The count is formatted into the circle_message_hint_count string.
        headerText.setText(String.format(getString(R.string.circle_message_hint_count), count));

        if (!loading) {
            ((ListView) listView.getContentView()).addHeaderView(headerView);
            loading = true;
        }
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("com.quavalia.frog.activity.circle")) {  //收到该广播
            // The extra holds the temporary post id that createPostBean set. The intent is stored
            // first so it can be replayed if no listed post matches.
            String fileName = intent.getStringExtra(getString(R.string.key_post_id));
            sendResult = intent;
            for (int i = 0; i < circles.size(); i++) {
                if (TextUtils.equals(fileName, circles.get(i).getPostsId())) {
                    // Only posts still marked "1" take the final id, the send status and the image
                    // urls; the stored intent is cleared once one is updated.
                    if (circles.get(i).getIsSend().equals("1")) {
                        circles.get(i).setPostsId(intent.getStringExtra(getString(R.string.key_post_id_correct)));
                        circles.get(i).setIsSend(intent.getStringExtra(getString(R.string.key_send_status)));
                        circles.get(i).setImages(intent.getStringExtra(getString(R.string.key_post_image)));
                        adapter.notifyDataSetChanged();
                        sendResult = null;
                        break;
                    }
                }
            }
        }
        else if (intent.getAction().equals("com.quavalia.frog.im.service.IMService.sendresult")) {
            AppHelper.showToast(this, intent.getBooleanExtra("sendRespon", false) ? getString(R.string.hint_send_invitation_success) : getString(R.string.hint_send_invitation_fail));
        }
        else if(intent.getAction().equals("com.quavalia.frog.im.service.walk_correlation_message")){
            // The user's name is compared with post ids. Depending on the check on
            // user.getSchool(), one empty comment or one praise is appended, so that post's count
            // grows by one.
            UserInfoBean user = (UserInfoBean) intent.getSerializableExtra(getString(R.string.intent_key_serializable));
            new UnreadCountTask(this, TApplication.threadPool, user);
            for(int i=0;i<circles.size();i++) {
                if(circles.get(i).getPostsId().equals(user.getUserName())) {
                    if(!g.a(user.getSchool())) {
                        circles.get(i).getListComments().add(new CommentBean());
                    } else {
                        circles.get(i).getListPraise().add(new PraiseBean());
                    }

                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The base class's handling runs after this screen's own for every action.
        super.handleBroadcast(context, intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        requester = new FriendCircleApi();

        // Loading starts at page 1; onPullDown and request 3 reset it to this value.
        pageIndex = 1;
        titleView = (TitleView) findViewById(R.id.headview);
        rootLayout = (RelativeLayout) findViewById(R.id.friend_circle_root_layout);
        listView = (PullToRefreshListView) findViewById(R.id.friend_circle_listview);

        titleView.setTitleText(R.string.activity_walkbar_title);
        circles = new ArrayList<CircleBean>();

        adapter = new FriendListAdapter(this, circles);
        ((ListView) listView.getContentView()).setAdapter(adapter);
        // The header is inflated once with no parent; setHeaderInfo adds it to the list later.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.view_walk_message_hint, null);
            headerImage = (ImageView) headerView.findViewById(R.id.list_item_correlation_portrait);
            headerText = (TextView) headerView.findViewById(R.id.list_item_correlation_text);
        }
        // A loading view is placed under the title bar until data arrives.
        emptyView = createLoadingView();
        addViewBelow(rootLayout, emptyView, R.id.headview);

    }

    @Override
    protected void initData() {
        titleView.showBackButton();
        titleView.setRightImageButton(R.drawable.titlebar_camera_nor, new WalkBarPostClickListener(this));
        listView.setRefreshListener(this);
        if (headerView != null) {
            headerView.setOnClickListener(new CorrelationClickListener(this));
        }
    }

    @Override
    protected void loadData() {

        // Starts the first page load.
        new WalkBarLoadTask(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The latest notice is broadcast once the screen's receiver, registered after
        // initListeners, listens for it.
        AppUtils.execute(new CorrelationNotifyRunnable(this));
    }

    @Override
    public void onPullDown() {
        // Pull-down resets both counters so the task reloads from the first page.
        pageNumber = 0;
        pageIndex = 1;
        new WalkBarLoadTask(this);
    }

    @Override
    public void onPullUp() {
        // Pull-up keeps the counters, so the task continues from where the last load left them.
        new WalkBarLoadTask(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  //将发表后的界面带过来，并加到列表的首位
        if (1 == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                CircleBean postBean = (CircleBean) data.getSerializableExtra(getString(R.string.MessageBean));
                // The returned post is stamped with the current user's id and put at row 0, then
                // the list is scrolled to the top.
                postBean.setUserId(TApplication.dataManager.getId());
                circles.add(0, postBean);
                adapter.notifyDataSetChanged();
                ((ListView) listView.getContentView()).setSelection(0); //设置首行可见
                if (sendResult != null) {
                    // Replays a send result that arrived before this post was in the list, so its
                    // final id and state are applied now.
                    handleBroadcast(this, sendResult);
                }
            }
        }
        else if (2 == requestCode && RESULT_OK == resultCode) {
            // RESULT_OK from request 2 removes the chosen row.
            if (-1 != selectedIndex) {
                circles.remove(selectedIndex);
                adapter.notifyDataSetChanged();
            }
        }
        else if (2 == requestCode && resultCode == 3) {
            if (data != null) {
                if (-1 != selectedIndex) {
                    // Result code 3 from request 2 replaces the chosen row with the returned
                    // "circleBean".
                    circles.set(selectedIndex, (CircleBean) data.getSerializableExtra("circleBean"));
                    adapter.notifyDataSetChanged();
                }
            }
        }
        else if (3 == requestCode && RESULT_OK == resultCode) { //刷新界面为第一页
            pageNumber = 0;
            pageIndex = 1;
            new WalkBarLoadTask(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
