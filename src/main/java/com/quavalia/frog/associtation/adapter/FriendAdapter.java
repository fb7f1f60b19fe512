/*
 * Binds a list of UserBean to friend rows and shows a letter header where a head-character group
 * starts. buildIndex fills indexMap with the lowest scanned position for each getHeadChar value.
 * getView shows the letter only on the row whose position equals that stored value. The
 * constructor builds the index once, so buildIndex must be called again after the friends list
 * changes, before the list is redrawn.
 */
package com.quavalia.frog.associtation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.HashMap;
import java.util.List;

/** 好友列表适配器 */
public final class FriendAdapter extends BaseListAdapter {
    private List<UserBean> friends;
    private Context context;
    public HashMap<String, Integer> indexMap = new HashMap<String, Integer>();

    public FriendAdapter(final List<UserBean> friends, final Context context) {
        super();
        this.friends = friends;
        this.context = context;
        buildIndex();
    }

    /** 记录每个首字母第一次出现的位置 */
    public final void buildIndex() {
        // Clearing first drops letters that no longer appear in the list.
        indexMap.clear();
        for (int i = 1; i < friends.size(); i++) {
            // containsKey keeps the first position seen, so head characters A, A, B at positions
            // 1, 2, 3 give A→1 and B→3.
            if (!indexMap.containsKey(friends.get(i).getHeadChar())) {
                indexMap.put(friends.get(i).getHeadChar(), i);
            }
        }
    }

    @Override
    public final int getCount() {
        return friends.size();
    }

    @Override
    public final Object getItem(final int position) {
        return friends.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view,
            final ViewGroup parent) {
        final FriendHolder holder;
        View convertView = view;
        UserBean user = friends.get(position);
        if (convertView == null) {
            holder = new FriendHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_friend_item_view, null);
            holder.name = (TextView) convertView.findViewById(R.id.txtFriendName);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgFriendIcon);
            holder.flag = (TextView) convertView.findViewById(R.id.txtFlag);
            holder.letter = (TextView) convertView.findViewById(R.id.txtLetter);
            convertView.setTag(holder);
        } else {
            holder = (FriendHolder) convertView.getTag();
        }

        ImageDisplay.display(holder.icon, position, user.getPortrait());
        holder.name.setText(user.getNickname());
        // A getPosition value of "1" shows the flag view; any other value hides it, so a recycled
        // row never keeps a stale flag.
        if (user.getPosition().equals("1")) {
            holder.flag.setVisibility(View.VISIBLE);
        } else {
            holder.flag.setVisibility(View.GONE);
        }
        if (user != null) {

            String currentStr = user.getHeadChar();
            // The header shows only on the row indexMap names for this letter: with A→1 from the
            // example above, row 2 hides its A.
            boolean isDistinctName = indexMap.containsKey(currentStr)
                    && indexMap.get(currentStr) == position ? true : false;

            if (isDistinctName) {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(user.getHeadChar());
            } else {
                holder.letter.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
