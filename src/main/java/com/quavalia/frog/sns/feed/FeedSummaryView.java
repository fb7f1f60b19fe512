/*
 * Fills a summary row for a shared item. inflate caches the child views and the action listener;
 * bind writes the feed's name, relative time, content, share title, share URL, access count and
 * city into them. Content longer than length characters is cut and gets an expand toggle handled
 * by SummaryExpandClickListener, which reads fullContent, expanded and the text views directly.
 * bind also decides whether the reply button and the highlight strip show, and attaches one
 * FeedSummaryClickListener to the four clickable views.
 */
package com.quavalia.frog.sns.feed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.image.ViewImageCallback;
import com.quavalia.frog.system.interf.TApplication;

/**
 * A summary row. Call inflate, set feed and position, then call bind. Its expand toggle works
 * like the one in FeedItemView.
 */
public class FeedSummaryView {
    public CircleBean feed;
    public Context context;
    public int position;
    protected ItemActionListener listener;
    public TextView contentText;
    public TextView expandText;
    SpannableString fullContent;
    /**
     * True while the content is shown cut to length characters, false while it is shown in full.
     */
    boolean expanded = true;
    int length = 150;
    private TextView nameText;
    private TextView timeText;
    private TextView locationText;
    private TextView titleText;
    private TextView subtitleText;
    private TextView countText;

    private Button replyButton;
    private LinearLayout clickArea;
    private ImageView avatarImage;
    public TextView highlightView;

    /**
     * This must run before bind, since bind and the click listeners use the context, listener and
     * views stored here.
     */
    public View inflate(Context mContext, int layoutId, ItemActionListener listener) {
        this.context = mContext;
        this.listener = listener;
        new ImageUtils();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View rowView = inflater.inflate(layoutId, null);
        nameText = (TextView) rowView.findViewById(R.id.summaryNameView);

        timeText = (TextView) rowView.findViewById(R.id.summaryTimeView);
        replyButton = (Button) rowView.findViewById(R.id.replyButton);
        contentText = (TextView) rowView.findViewById(R.id.summaryContentView);
        clickArea = (LinearLayout) rowView.findViewById(R.id.clickArea);
        titleText = (TextView) rowView.findViewById(R.id.titleView);
        subtitleText = (TextView) rowView.findViewById(R.id.subtitleView);
        avatarImage = (ImageView) rowView.findViewById(R.id.summaryAvatarView);
        countText = (TextView) rowView.findViewById(R.id.countView);
        locationText = (TextView) rowView.findViewById(R.id.summaryLocationView);

        expandText = (TextView) rowView.findViewById(R.id.summaryExpandButton);
        highlightView = (TextView) rowView.findViewById(R.id.highlightView);
        return rowView;
    }

    public void bind() {
        nameText.setText(feed.getNickName());
        timeText.setText(DateUtils.formatRelativeTimestamp(feed.getTime()));
        // This text is replaced below by the emoji-processed getContent text, whichever branch
        // runs.
        contentText.setText(feed.getContentText());

        fullContent = new SpannableString(feed.getContent());
        fullContent = ViewImageCallback.insertFaces(context, 20, fullContent, "\\[emoji_[0-9]{3}\\]", 0);

        // Same rule as FeedItemView: 151 or more characters show the first 150 and the expand
        // label, while 150 or fewer show everything and hide the toggle.
        if (fullContent.length() > length) {
            expandText.setVisibility(View.VISIBLE);
            contentText.setText(fullContent.subSequence(0, length));
            expandText.setText(context.getString(R.string.text_action_expand));
            expanded = true;
            expandText.setOnClickListener(new SummaryExpandClickListener(this));
        } else {
            contentText.setText(fullContent);
            expandText.setVisibility(View.GONE);
        }

        titleText.setText(feed.getShareTitle());
        subtitleText.setText(feed.getShareUrl());
        // Concatenating with "" turns the count into a string, because an int passed to setText
        // would be read as a resource id.
        countText.setText(feed.getAccessnum() + "");

        if ((!com.github.mikephil.charting.charts.g.a(feed.getLocationCity()))) {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(feed.getLocationCity());
        } else {
            locationText.setVisibility(View.GONE);
        }

        // The reply button shows only when getSource is not "1", getIsFriend is not "1" and the
        // poster is not the current user. The literals sit on the left so null values compare
        // false, but getUserId must be non-null.
        if ((!"1".equals(feed.getSource())) && (!"1".equals(feed.getIsFriend())) && (!feed.getUserId().equals(TApplication.dataManager.getId()))) {
            replyButton.setVisibility(View.VISIBLE);
        } else {
            replyButton.setVisibility(View.GONE);
        }
        // An isSend of "0" shows the highlight on a pale yellow background (RGB 255, 252, 217),
        // and tapping it hides it again.
        if ("0".equals(feed.getIsSend())) {
            highlightView.setBackgroundColor(Color.rgb(255, 252, 217));
            highlightView.setVisibility(View.VISIBLE);
        } else {
            highlightView.setVisibility(View.GONE);
        }
        ImageDisplay.display(avatarImage, position, feed.getPortrait());
        // One listener instance serves all four views and tells them apart by view id.
        FeedSummaryClickListener listener = new FeedSummaryClickListener(this);
        clickArea.setOnClickListener(listener);
        replyButton.setOnClickListener(listener);
        avatarImage.setOnClickListener(listener);
        highlightView.setOnClickListener(listener);

    }

}
