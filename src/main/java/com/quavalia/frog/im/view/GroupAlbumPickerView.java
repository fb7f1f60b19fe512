/*
 * Shows a group's photo albums in a grid and opens an album's photo list when a cell is tapped.
 * The constructor stores the group id and admin flag, inflates group_album_picker and covers
 * content_layout with a loading view. loadData and refreshAlbums each start an AlbumLoader, which
 * removes that loading view and fills albums and the grid adapter. AlbumLoader and
 * AlbumItemClickListener read the package-private fields directly.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.chatroom.ActivitiesBaseView;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.PhotoAlbumAdapter;
import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;

import java.util.ArrayList;

public final class GroupAlbumPickerView extends ActivitiesBaseView {
    /**
     * Passed to GroupApi when loading albums, and forwarded to the photo list activity together
     * with adminFlag.
     */
    String groupId;
    String adminFlag;
    Context context;
    GridView gridView;
    RelativeLayout contentLayout;
    PhotoAlbumAdapter adapter;
    ArrayList<GroupAlbumBean> albums;
    GroupApi groupApi;
    View loadingView;

    public GroupAlbumPickerView(Context context, String groupId, String adminFlag) {
        super(context);
        this.groupId = groupId;
        this.adminFlag = adminFlag;
        // albums is created once and afterwards only cleared and refilled, so the same list backs
        // every adapter and the click listener's lookups.
        this.albums = new ArrayList<>();
        this.groupApi = new GroupApi();
        ListItemViewFactory f = new ListItemViewFactory();
        f.createItemView(context,
                R.drawable.list_hint_icon,
                context.getString(R.string.group_upload_photo),
                "", 0, null);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.group_album_picker, null);
        addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.gridView = (GridView) view.findViewById(R.id.group_picker_grid);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        this.gridView.setOnItemClickListener(new AlbumItemClickListener(this));
        // 加载过渡
        this.loadingView = createLoadingView();
        addFullView(this.contentLayout, this.loadingView);
    }

    @Override
    public void loadData() {
        new AlbumLoader(this);
    }

    /**
     * Starts the same load as loadData. The loading view is not added again, since only the
     * constructor adds it.
     */
    public void refreshAlbums() {
        new AlbumLoader(this);
    }
}
