/*
 * Fills one feed row. createView inflates the layout, stores the context and action listener and
 * caches the child views; bind then writes the fields of the CircleBean in feed into them. bind
 * cuts long content to length characters with an expand toggle, and shows the comment and praise
 * sections only when those lists have entries. It also sets the praise and delete controls from
 * the feed's send state and owner. The click listener classes hold this object and read position,
 * feed, fullContent and expanded at click time, so these fields must describe the current row when
 * a click arrives.
 */
package com.quavalia.frog.sns.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.InlineCommentAdapter;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ViewImageCallback;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.CaculSizeListView;

/**
 * Binds one feed row: call createView first, then set feed and position, then call bind. All click
 * listeners read these fields back when clicked.
 */
public class FeedItemView {

    /**
     * The caller sets this row index before bind. It is passed to every listener callback and used
     * in the avatar display call.
     */
    public int position;
    public CircleBean feed;
    public Context context;
    protected TextView expandText;
    protected TextView praiseText;
    protected TextView contentText;
    protected ItemActionListener listener;
    /**
     * Content after emoji insertion, shared with ExpandTextClickListener, which shows it whole or
     * cut.
     */
    SpannableString fullContent;
    /**
     * True while the content is shown cut to length characters, false while it is shown in full.
     */
    boolean expanded = true;
    /**
     * Truncation limit in characters; content longer than this gets the expand toggle.
     */
    int length = 150;
    private TextView nameText;
    private TextView timeText;
    private TextView commentsText;
    private TextView locationText;
    private TextView deleteButton;
    private ImageView avatarImage;
    private ImageView commentIcon;
    private ImageButton replyButton;
    private View divider;
    private View imageArea;
    private CaculSizeListView likeListView;


    public View createView(Context mContext, int layoutId, ItemActionListener listener) {
        this.context = mContext;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View rowView = inflater.inflate(layoutId, null);
        nameText = (TextView) rowView.findViewById(R.id.nameView);

        timeText = (TextView) rowView.findViewById(R.id.timeView);
        contentText = (TextView) rowView.findViewById(R.id.contentView);
        expandText = (TextView) rowView.findViewById(R.id.expandButton);
        commentsText = (TextView) rowView.findViewById(R.id.commentsView);
        praiseText = (TextView) rowView.findViewById(R.id.praiseText);
        deleteButton = (TextView) rowView.findViewById(R.id.deleteButton);
        avatarImage = (ImageView) rowView.findViewById(R.id.avatarView);
        commentIcon = (ImageView) rowView.findViewById(R.id.comment_icon);
        replyButton = (ImageButton) rowView.findViewById(R.id.replyImageButton1);
        likeListView = (CaculSizeListView) rowView.findViewById(R.id.likeListView);
        imageArea = rowView.findViewById(R.id.imageArea);
        divider = rowView.findViewById(R.id.divider);
        locationText = (TextView) rowView.findViewById(R.id.locationView);
        rowView.findViewById(R.id.containerLayout);
        // Carriage returns in the content are hidden rather than drawn.
        contentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        contentText.setTextIsSelectable(true);
        return rowView;
    }

    public void bind() {
        contentText.setText(feed.getContent());

        // The location line is shown only when this check on the city returns false; otherwise it
        // is removed from the layout with GONE.
        if ((!com.github.mikephil.charting.charts.g.a(feed.getLocationCity()))) {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(feed.getLocationCity());
        } else {
            locationText.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= 11) {
            contentText.setTextIsSelectable(true);
        }

        // When the same check passes on the content, the bean itself is overwritten with a
        // placeholder text, so later calls to feed.getContent return that text too.
        if (com.github.mikephil.charting.charts.g.a(feed.getContent())) {
            feed.setContent("内容为空。。");
        }
        fullContent = new SpannableString(feed.getContent());
        // Tokens matching [emoji_ followed by three digits and ] go to insertFaces with the value
        // 20. The returned span replaces fullContent, and its length decides the truncation below.
        fullContent = ViewImageCallback.insertFaces(context, 20, fullContent, "\\[emoji_[0-9]{3}\\]", 0);

        // Example: 200 characters show the first 150 plus the expand label, and expanded is reset
        // to true so a reused row starts cut. Exactly 150 characters are shown whole with the
        // toggle hidden.
        if (fullContent.length() > length) {
            expandText.setVisibility(View.VISIBLE);
            contentText.setText(fullContent.subSequence(0, length));
            expandText.setText(context.getString(R.string.text_action_expand));
            expanded = true;

            // A new listener is attached on every bind; it holds this object, so it always reads
            // the current fullContent.
            expandText.setOnClickListener(new ExpandTextClickListener(this));
        } else {
            contentText.setText(fullContent);
            expandText.setVisibility(View.GONE);
        }
        nameText.setText(feed.getNickName());
        timeText.setText(DateUtils.formatTimeAgoDays(feed.getTime()));
        // The area shows when either list has entries. Comments fill the inline list, and praises
        // fill commentsText through showLikeUsers.
        if (feed.getListComments().size() > 0 || feed.getListPraise().size() > 0) {
            imageArea.setVisibility(View.VISIBLE);
            likeListView.setOnItemClickListener(new ReplyItemClickListener(this));
            if (feed.getListComments().size() > 0) {
                likeListView.setVisibility(View.VISIBLE);
                InlineCommentAdapter adapter = new InlineCommentAdapter(context, feed.getListComments(), likeListView);
                likeListView.setAdapter(adapter);
            } else {
                likeListView.setVisibility(View.GONE);
            }
            showLikeUsers();
        } else {
            // With no comments and no praises every related view is hidden, though the praise
            // state below can make imageArea visible again.
            imageArea.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            likeListView.setVisibility(View.GONE);
            commentsText.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }
        // The divider appears only when both comments and praises exist.
        if (feed.getListComments().size() > 0 && feed.getListPraise().size() > 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        ImageDisplay.display(avatarImage, position * 1000, feed.getPortrait());
        FeedActionClickListener listener = new FeedActionClickListener(this);
        // This replaces the ReplyItemClickListener set above, because an AdapterView keeps a
        // single item click listener, so item taps reach PraiseItemClickListener.
        likeListView.setOnItemClickListener(new PraiseItemClickListener(this));
        replyButton.setOnClickListener(listener);
        avatarImage.setOnClickListener(listener);
        nameText.setOnClickListener(listener);
        // An isSend of "2" hides the praise control. "0" shows a clickable praise label with its
        // icon, and "1" shows the done label with no icon and no click listener. Any other value
        // leaves praiseText as it was. equals is called on getIsSend, so it must not be null.
        if (feed.getIsSend().equals("2")) {
            praiseText.setVisibility(View.GONE);
        } else if (feed.getIsSend().equals("0")) {
            imageArea.setVisibility(View.VISIBLE);
            praiseText.setVisibility(View.VISIBLE);
            praiseText.setOnClickListener(listener);
            praiseText.setText(context.getString(R.string.text_action_zan));
            Drawable praiseDrawable = context.getResources().getDrawable(R.drawable.praise);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size first.
            praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
            praiseText.setCompoundDrawables(praiseDrawable, null, null, null);
        } else if (feed.getIsSend().equals("1")) {
            imageArea.setVisibility(View.VISIBLE);
            praiseText.setVisibility(View.VISIBLE);
            praiseText.setText(context.getString(R.string.zan_done));
            praiseText.setCompoundDrawables(null, null, null, null);
        }
        // Only the current user's own posts get a delete listener. For other posts the button is
        // INVISIBLE, which keeps its space in the layout.
        if (feed.getUserId().equals(TApplication.dataManager.getId())) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(listener);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills commentsText with praise nicknames joined by the full-width comma "，", listing at most
     * 12. Example: 15 praises give names 0 to 11 followed by "...", while exactly 12 give all
     * twelve with no ellipsis.
     */
    private void showLikeUsers() {

        if (feed.getListPraise().size() > 0) {
            commentsText.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
            String likeNames = "";
            int max = feed.getListPraise().size() > 12 ? 12 : feed.getListPraise().size();
            for (int i = 0; i < max; i++) {
                if (i == 0)
                    likeNames += ((PraiseBean) feed.getListPraise().get(i)).getNickName();
                else
                    likeNames += "，" + ((PraiseBean) feed.getListPraise().get(i)).getNickName();
                // This index is reached only when there are 12 or more praises, and "..." is added
                // only when more names remain unlisted.
                if (i == 11 && feed.getListPraise().size() > 12) {
                    likeNames += "...";
                }
            }
            SpannableString ss = new SpannableString(likeNames);
            commentsText.setText(ss);
            // LinkMovementMethod lets any clickable spans in this text respond to taps.
            commentsText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            commentIcon.setVisibility(View.GONE);
            commentsText.setVisibility(View.GONE);
        }
    }

}
