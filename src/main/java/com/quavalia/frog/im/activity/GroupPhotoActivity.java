/*
 * Hosts a group's photo screen with three tabs, each swapping one view into the content container.
 * radio_recent_photo shows a CircleCommentView, radio_photo_album a GroupAlbumPickerView, and
 * radio_relative_mine a GroupCommentView. Switching tabs nulls the other two views, so refreshes
 * and incoming comments reach a view only while its tab is showing. A title menu popup offers
 * upload-photo and create-album items. onActivityResult chains the resulting screens by request
 * code, reloading photos with LoadGroupPhotosTask and refreshing the album view.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.im.bean.GroupCommentBean;
import com.quavalia.frog.im.view.CircleCommentView;
import com.quavalia.frog.im.view.GroupCommentView;
import com.quavalia.frog.im.view.GroupAlbumPickerView;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.OptionPopupWindow;

import java.util.ArrayList;

public class GroupPhotoActivity extends BaseActivity
  implements RadioGroup.OnCheckedChangeListener
{
  /**
   * These fields are static, so they outlive any single instance; currentSort is reset to "0" each
   * time initListeners runs.
   */
  public static ArrayList<GroupAlbumBean> selectedPhotos = new ArrayList<>();
  public static String currentSort;
  TitleView titleView;
  OptionPopupWindow popupMenu;
  String groupId;
  private RadioGroup tabGroup;
  private ImageView tabIconOne;
  private ImageView tabIconTwo;
  private ImageView tabIconThree;
  private RelativeLayout container;
  private GroupAlbumPickerView photoView;
  private CircleCommentView groupListView;
  private GroupCommentView commentView;
  private String[] menuItems = null;
  /**
   * The icons pair by index with menuItems, which is built in initListeners: index 0 is upload
   * photo and index 1 is create album.
   */
  private int[] menuIcons = { R.drawable.menu_upload_photo, R.drawable.menu_create_album };
  private String uploadPhotoPath = "";
  private String userNo;
  private String ownerFlag = "";

  /**
   * Clears the container first, so it holds exactly one tab view at a time.
   */
  private void showView(View paramView)
  {
    this.container.removeAllViews();
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
    this.container.addView(paramView, localLayoutParams);
  }

  private void showPhotoView()
  {
    // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the hidden tab markers keep their layout
    // space.
    this.tabIconTwo.setVisibility(0);
    this.tabIconOne.setVisibility(4);
    this.tabIconThree.setVisibility(4);
    // The album view is created on first use and reused while this tab stays selected; leaving the
    // tab drops it.
    if (this.photoView == null) {
      this.photoView = new GroupAlbumPickerView(this, this.groupId, this.userNo);
    }
    showView(this.photoView);
    this.groupListView = null;
    this.commentView = null;
  }

  private void showAlbumView()
  {
    this.tabIconOne.setVisibility(0);
    this.tabIconTwo.setVisibility(4);
    this.tabIconThree.setVisibility(4);
    if (this.groupListView == null) {
      this.groupListView = new CircleCommentView(this, this.groupId);
    }
    showView(this.groupListView);
    this.photoView = null;
    this.commentView = null;
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_group_photo;
  }

  @Override
  protected final void handleBroadcast(Context paramContext, Intent paramIntent)
  {
    if ("com.quavalia.frog.im.service.comment_withme".equals(paramIntent.getAction()))
    {
      Bundle localBundle = paramIntent.getExtras();
      if (localBundle != null)
      {
        GroupCommentBean localObject = (GroupCommentBean)localBundle.getSerializable(getString(R.string.intent_key_serializable));
        // A comment broadcast is dropped unless the comment tab is showing, because commentView is
        // null otherwise.
        if (this.commentView != null) {
          this.commentView.addComment(localObject);
        }
      }
    }
    super.handleBroadcast(paramContext, paramIntent);
  }

  @Override
  protected final void initViews()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      this.groupId = localBundle.getString(getString(R.string.intent_key_group_number));
      // userNo is read from the intent_key_group_isowner extra and passed on to
      // GroupAlbumPickerView.
      this.userNo = localBundle.getString(getString(R.string.intent_key_group_isowner));
      // ownerFlag defaults to "0", which picks the group_photo title; any other value picks
      // association_photo.
      this.ownerFlag = localBundle.getString(getString(R.string.intent_key_type), "0");
    }
  }

  @Override
  protected final void initListeners()
  {
    currentSort = "0";
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    this.container = ((RelativeLayout)findViewById(R.id.relative_content));
    this.tabIconOne = ((ImageView)findViewById(R.id.group_photo_img_recent_photo));
    this.tabIconTwo = ((ImageView)findViewById(R.id.group_photo_img_photo_album));
    this.tabIconThree = ((ImageView)findViewById(R.id.group_photo_img_relitive_mine));
    this.tabGroup = ((RadioGroup)findViewById(R.id.group_photo_tab));
    if ("0".equals(this.ownerFlag)) {
      this.titleView.setTitleText(R.string.group_photo);
    } else {
      this.titleView.setTitleText(R.string.association_photo);
    }
    showAlbumView();
    // No checked-change listener is attached yet (initData adds it), so this only marks the radio
    // button. showAlbumView above has already set up the matching content.
    this.tabGroup.check(R.id.radio_recent_photo);
    this.popupMenu = new OptionPopupWindow(this);
    this.menuItems = new String[] { getResources().getString(R.string.group_upload_photo), getResources().getString(R.string.group_create_photo) };
    this.popupMenu.setItemsWithIcons(this.menuItems, this.menuIcons);
    new LoadGroupPhotosTask(this);
  }

  @Override
  protected final void initData()
  {
    this.tabGroup.setOnCheckedChangeListener(this);
    this.titleView.showBackButton();
    this.titleView.setRightImageButton(R.drawable.title_menu_icon, new GroupPhotoMenuClickListener(this));
    this.popupMenu.setCallback(new GroupPhotoMenuItemListener(this));
  }

  @Override
  protected final void loadData()
  {
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    Logger.log("group photo code==>>" + paramInt1);
    // Request 12 is GroupAlbumPhotoListActivity, launched from the code-10 branch below. A
    // RESULT_OK return with data refreshes the album view.
    if ((12 == paramInt1) && (-1 == paramInt2) && (paramIntent != null))
    {
      if (this.photoView != null) {
        this.photoView.refreshAlbums();
      }
    }
    else if ((13 != paramInt1) && (12 != paramInt1))
    {
      // Codes 12 and 13 that fail the first test skip this block and reach the final else. For
      // example, 12 with RESULT_CANCELED still refreshes the album view if it exists. Code 10 with
      // RESULT_OK reloads photos, makes sure the album view is shown, then opens the returned
      // album under request 12.
      if ((10 == paramInt1) && (-1 == paramInt2))
      {
        new LoadGroupPhotosTask(this);
        if (this.photoView != null) {
          this.photoView.refreshAlbums();
        } else {
          showPhotoView();
        }
        String str1 = paramIntent.getStringExtra(getString(R.string.intent_key_group_album_id));
        String str2 = paramIntent.getStringExtra(getString(R.string.intent_key_time));
        String str3 = paramIntent.getStringExtra(getString(R.string.intent_key_group_album_name));
        Bundle localObject = new Bundle();
        localObject.putString(getString(R.string.intent_key_time), str2);
        localObject.putString(getString(R.string.intent_key_group_album_id), str1);
        localObject.putString(getString(R.string.intent_key_group_album_name), str3);
        localObject.putString(getString(R.string.intent_key_id), str3);
        localObject.putString(getString(R.string.intent_key_group_number), this.groupId);
        localObject.putString(getString(R.string.intent_key_group_isowner), this.userNo);
        AppUtils.startActivityForResult(this, GroupAlbumPhotoListActivity.class, localObject, 12);
      }
      else if ((paramInt1 == 11) && (paramInt2 == -1))
      {
        // Code 11 with RESULT_OK carries a picked image path, which is forwarded with the group id
        // to UploadGroupPhotoActivity under request 3.
        if (paramIntent != null)
        {
          this.uploadPhotoPath = "";
          this.uploadPhotoPath = paramIntent.getExtras().getString(getString(R.string.intent_key_image_path));
          Bundle localObject = new Bundle();
          localObject.putString(getString(R.string.intent_key_group_number), this.groupId);
          localObject.putString(getString(R.string.intent_key_image_path), this.uploadPhotoPath);
          AppUtils.startActivityForResult(this, UploadGroupPhotoActivity.class, localObject, 3);
        }
      }
      else if ((3 == paramInt1) && (-1 == paramInt2) && (this.photoView != null)) {
        // A successful upload (request 3) refreshes the album view only when that tab is showing.
        this.photoView.refreshAlbums();
      }
    }
    else if (this.photoView != null)
    {
      this.photoView.refreshAlbums();
    }
    // The base class receives every result after the routing above.
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    switch (paramInt)
    {
    // Each case shows its tab marker, builds its view if needed, and nulls the other two views.
    case R.id.radio_recent_photo:
      showAlbumView();
      break;
    case R.id.radio_photo_album:
      showPhotoView();
      break;
    case R.id.radio_relative_mine:
      this.tabIconThree.setVisibility(0);
      this.tabIconTwo.setVisibility(4);
      this.tabIconOne.setVisibility(4);
      if (this.commentView == null) {
        this.commentView = new GroupCommentView(this);
      }
      showView(this.commentView);
      this.photoView = null;
      this.groupListView = null;
      break;
    default:
      break;
    }
  }
}
