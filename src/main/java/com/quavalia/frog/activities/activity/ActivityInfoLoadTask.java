/*
 * Loads one activity's details off the main thread and, on the result, fills
 * ActivitiesInfoActivity's views from the returned ActivitiesBean. doInBackground asks the
 * activity's model for the bean the screen already holds. onResult casts the returned value to
 * ResponseBean and writes straight into the activity's package-visible fields and views. The
 * loading view is removed on both outcomes. On failure an error view is added below the title
 * instead.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;

final class ActivityInfoLoadTask extends BackgroundWorker {
  /**
   * Package-visible so RetryActivityInfoClickListener can reach the same screen through this task.
   */
  final ActivitiesInfoActivity activity;

  ActivityInfoLoadTask(final ActivitiesInfoActivity parentActivity) {
    super();
    activity = parentActivity;
  }

  /**
   * 线程执行时
   */
  @Override
  protected final Object doInBackground() {
    // Uses the id of the bean the screen already holds; onResult then replaces that bean with the
    // fetched one.
    ResponseBean response = activity.activityModel.getActivityInfo(activity.activityBean.getId());
    return response;
  }

  /**
   * 线程执行前的准备工作
   */
  @Override
  protected final void onPrepare() {

  }

  /**
   * 线程执行完毕后需要做的事情
   */
  @Override
  protected final void onResult(Object responseData) {
    ResponseBean response = (ResponseBean) responseData;
    if (response.isSuccess()) { // 加载成功
      // Every later step reads the freshly fetched bean, so this assignment must come first.
      activity.activityBean = (ActivitiesBean) response.getData();
      
      activity.contentWebView.loadDataWithBaseURL("", activity.activityBean.getInfo(), "text/html", "utf-8", "");
      // Only an isRegistration value of exactly 1 shows the track layout; any other value hides
      // it.
      if(1 == activity.activityBean.getIsRegistration()) {
        activity.trackLayout.setVisibility(View.VISIBLE);
      } else {
        activity.trackLayout.setVisibility(View.GONE);
      }
      // View names don't match their content: this one gets the activity name, the date view the
      // start time, the location view the registration end time, the time view the track length,
      // the price view the quota and the number view the address.
      activity.addressView.setText(activity.activityBean.getName()); // 活动标题
      // Long.valueOf throws NumberFormatException on a non-numeric string, so both the start time
      // and the registration end time must hold digits.
      activity.dateView.setText(String.format(activity.getString(R.string.activities_info_act_time),
          DateUtils.formatTime(Long.valueOf(activity.activityBean.getStartTime()).longValue(), "yyyy.MM.dd  HH:mm")));
      activity.locationView.setText(String.format(activity.getString(R.string.activities_info_apply_time),
          DateUtils.formatTime(Long.valueOf(activity.activityBean.getRegistrationEndTime()).longValue(), "yyyy.MM.dd  HH:mm")));

      activity.timeView.setText(R.string.activities_info_about_track);
      activity.timeView.append(Html.fromHtml(g.a("#FF6D00", 
          activity.activityBean.getLength() + "", activity.getResources().getString(R.string.activities_info_km))));

      activity.priceView.setText(String.format(activity.getString(R.string.activities_info_apply_limit), activity.activityBean.getQuota()));
      activity.numberView.setText(String.format(activity.getString(R.string.activities_info_place), activity.activityBean.getAddress()));

      // 更新数据
      ActivitiesInfoActivity.showMembers(activity);
      // With more than four entries the footer stays for LoadMoreClickListener, which later
      // removes it and lists the whole tag list; otherwise the footer is removed now. Six entries
      // show four rows plus the footer, and three entries show three rows and no footer.
      if (activity.activityBean.getTagList().size() > 4) {
        activity.footerView.setVisibility(View.VISIBLE);
      } else {
        activity.applyListView.removeFooterView(activity.footerView);
      }

      activity.nameView.setText(String.format(activity.getString(R.string.activities_info_apply_num), activity.activityBean.getTagList().size()));
      ArrayList<UserBean> arrList = new ArrayList<UserBean>();
      // Copies at most the first four entries; the inner check keeps a shorter list from being
      // indexed past its end.
      for (int i = 0; i < 4; i++) {
        if (i < activity.activityBean.getTagList().size()) {
          arrList.add((UserBean) activity.activityBean.getTagList().get(i));
        }
      }
      ActivitiesInfoActivity.updateApplyList(activity, arrList);

      // 设置封面图片
      ImageDisplay.applyBitmap(activity.coverImage, 0, activity.activityBean.getCoverImage(), ImageView.ScaleType.CENTER_CROP);
      activity.updateButtonVisibility();

      // The bean's number is broadcast under the number string resource key only when needRefresh
      // is set.
      if (activity.needRefresh) {
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.number_update");
        intent.putExtra(activity.getString(R.string.number), activity.activityBean.getNumber());
        activity.sendBroadcast(intent);
      }

      // Removed last, so the loading view covers the screen until every field is filled.
      ActivitiesInfoActivity.removeContentView(activity, activity.loadingView);

    } else {    // 加载失败
      ActivitiesInfoActivity.removeContentView(activity, activity.loadingView);
      // 加载失败，添加错误视图
      activity.emptyView = activity.createErrorView();
      // A click on the error view swaps it for a new loading view.
      activity.emptyView.setOnClickListener(new RetryActivityInfoClickListener(this));
      activity.addBelowTitle(activity.emptyView);
    }
  }
}
