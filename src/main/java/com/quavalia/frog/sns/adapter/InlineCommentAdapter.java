/*
 * List adapter for the comments under one feed post, reusing row views through
 * InlineCommentViewHolder tags. Each row shows the commenter's nickname and the comment text, with
 * emoji codes turned into images. When the comment names a target user, the row also shows that
 * user's name, with a NameClickListener on it.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.image.ViewImageCallback;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public final class InlineCommentAdapter extends BaseAdapter {
    /**
     * Package-visible so NameClickListener can resolve its resource-string keys.
     */
    Context context;
    private ArrayList<CommentBean> comments;

    public InlineCommentAdapter(Context context, ArrayList<CommentBean> arrayList, ListView listView) {
        this.context = context;
        this.comments = arrayList;
    }

    @Override
    public final int getCount() {
        return this.comments.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.comments.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a comment when the list changes.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        InlineCommentViewHolder inlineCommentViewHolder;
        CommentBean commentBean = (CommentBean) this.comments.get(i);
        if (view == null) {
            inlineCommentViewHolder = new InlineCommentViewHolder();
            // Inflated without a parent, so the layout params declared on the row's root in the
            // layout file are not applied.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_comment2, null);
            inlineCommentViewHolder.nameView = (TextView) inflate.findViewById(R.id.usercomment);
            inlineCommentViewHolder.replyView = (TextView) inflate.findViewById(R.id.replyusername);
            inlineCommentViewHolder.timeView = (TextView) inflate.findViewById(R.id.reply);
            inlineCommentViewHolder.contentView = (TextView) inflate.findViewById(R.id.replycontext);
            inflate.setTag(inlineCommentViewHolder);
            view = inflate;
        } else {
            inlineCommentViewHolder = (InlineCommentViewHolder) view.getTag();
        }
        SpannableString spannableString = new SpannableString(commentBean.getCommentContent());
        // Short form: nickname followed by a full-width colon, with the reply views GONE (8).
        // Otherwise: the nickname, then the target name with the colon, both VISIBLE (0).
        if (TextUtils.isEmpty(commentBean.getUserCommentId()) || commentBean.getCommentId() == TApplication.dataManager.getId() || TextUtils.isEmpty(commentBean.getUserCommentName())) {
            inlineCommentViewHolder.nameView.setText(commentBean.getNickName() + "：");
            inlineCommentViewHolder.replyView.setVisibility(8);
            inlineCommentViewHolder.timeView.setVisibility(8);
        } else {
            inlineCommentViewHolder.nameView.setText(commentBean.getNickName());
            inlineCommentViewHolder.replyView.setText(commentBean.getUserCommentName() + "：");
            inlineCommentViewHolder.replyView.setVisibility(0);
            inlineCommentViewHolder.timeView.setVisibility(0);
            // A new listener on each bind ties the click to the comment now shown in this reused
            // row.
            inlineCommentViewHolder.replyView.setOnClickListener(new NameClickListener(this, commentBean));
        }
        // Replaces each code of the form [emoji_ plus three digits ], such as [emoji_012], with a
        // face image; 16 and 0 are passed to insertFaces as they are.
        SpannableString spannableString2 = ViewImageCallback.insertFaces(this.context, 16, spannableString, "\\[emoji_[0-9]{3}\\]", 0);
        inlineCommentViewHolder.contentView.setText(spannableString2);
        return view;
    }
}
