/*
 * Shows a form for creating an album in a group: initViews reads groupId from the extras,
 * initListeners binds the name and description inputs, and initData puts a finish button in the
 * title bar wired to CreateGroupAlbumClickListener. createAlbum passes the title and note to a new
 * CreateGroupAlbumTask.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.view.TitleView;

public class CreateGroupAlbumActivity extends BaseActivity{
	
	GroupApi groupApi;
	TitleView titleView;
	
	EditText albumNameInput;
	EditText albumDescInput;
	
	String groupId;
	String albumTitle;
	String albumNote;
	
	JsonUtils httpHelper = new JsonUtils();
	
        @Override
        protected final int getLayoutId() {
            return R.layout.activity_group_album_add;
        }

        @Override
        protected final void initViews() {
            Bundle data = getIntent().getExtras();
            if(data != null){
                // The id defaults to "" when the key is missing, and stays null when the intent
                // has no extras at all.
                groupId = data.getString(getString(R.string.intent_album_groupid_key),"");
            }
        }

        @Override
        protected final void initListeners() {
            titleView = (TitleView)findViewById(R.id.titleview);
            albumNameInput = (EditText)findViewById(R.id.albumname);
            albumDescInput = (EditText)findViewById(R.id.albumdesc);
            
            titleView.setTitle(getString(R.string.groupalbum_create_page_title));
            groupApi = new GroupApi();
        }

        @Override
        protected final void initData() {
            titleView.showBackButton();
            titleView.setRightButtonWithText(R.string.creategroup_rightmenu_finish, new CreateGroupAlbumClickListener(this));
            
        }
        @Override
        protected final void loadData() {
            
        }
       
       /**
        * Constructing CreateGroupAlbumTask with this activity, the title and the note is all this
        * method does; the task object is not kept.
        */
       public final void createAlbum(String title,String note){
           new CreateGroupAlbumTask(this,title,note);
           
       }
}
