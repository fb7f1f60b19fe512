/*
 * Renders service notification rows in a pull-to-refresh list. A row is an image card when isMine
 * is "1"; otherwise it is a text card parsed from the JSON in the message, with extra panels for
 * types 306, 308 and 310. A time header appears only on the first row holding each createTime,
 * found through dateIndex, which rebuildDateIndex fills. activityId and activityName carry a 306
 * row's activity from its bind or click to ActivityClickListener. Links in the text are swapped
 * for ServiceLinkSpan so that taps stay in the app.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatShowBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public final class ServiceMessageAdapter extends BaseAdapter {
    /**
     * Maps each createTime to the lowest index holding it; for example, times [t1, t1, t2] give
     * t1→0 and t2→2.
     */
    private HashMap<String, Integer> dateIndex;
    /**
     * The caller's list itself is stored, so changes to it show on the next refresh.
     */
    private ArrayList<ChatShowBean> messages;
    Context context;
    private JsonUtils jsonParser = new JsonUtils();
    private PullToRefreshListView listView;
    String activityId = "";
    String activityName = "";

    public ServiceMessageAdapter(Context context, PullToRefreshListView listView, ArrayList<ChatShowBean> list) {
        this.dateIndex = new HashMap();
        this.context = context;
        this.messages = list;
        this.listView = listView;
        rebuildDateIndex();
    }

    /**
     * Only this method fills dateIndex. notifyDataSetChanged does not call it, so after the list
     * changes the headers follow the old index until it runs again.
     */
    public final void rebuildDateIndex() {
        this.dateIndex.clear();

        for (int i = 0; i < this.messages.size(); ++i) {
            String key = this.messages.get(i).getCreateTime();
            // Skipping keys already present keeps the first index, because the loop runs upward.
            if (!this.dateIndex.containsKey(key)) {
                this.dateIndex.put(key, i);
            }
        }

    }

    @Override
    public final int getCount() {
        return this.messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ServiceMessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_im_message2, null);
            holder = new ServiceMessageViewHolder();
            holder.timeHeader = (TextView) convertView.findViewById(R.id.time_header);
            holder.titleText = (TextView) convertView.findViewById(R.id.activity_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.totalPriceText = (TextView) convertView.findViewById(R.id.payment_total_price);
            holder.payDetailText = (TextView) convertView.findViewById(R.id.payment_detail);
            holder.payTypeText = (TextView) convertView.findViewById(R.id.payment_type);
            holder.payNumberText = (TextView) convertView.findViewById(R.id.payment_number);
            convertView.findViewById(R.id.recharge_title);
            holder.amountText = (TextView) convertView.findViewById(R.id.recharge_monay);
            holder.activityPanel = (LinearLayout) convertView.findViewById(R.id.activity_panel);
            convertView.findViewById(R.id.recharge_line);
            holder.extraContainer = (LinearLayout) convertView.findViewById(R.id.panel_recharge);
            holder.textContainer = (LinearLayout) convertView.findViewById(R.id.panel_item);
            holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.panel_item_image);
            holder.photoImage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.photoCaption = (TextView) convertView.findViewById(R.id.image_name);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.payment);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);//单价
            holder.peopleCountText = (TextView) convertView.findViewById(R.id.tv_people_count);//人数
            convertView.setTag(holder);
        } else {
            holder = (ServiceMessageViewHolder) convertView.getTag();
        }

        // Rows are recycled, so every optional panel is hidden first and only the ones this
        // message needs are shown again; 8 is View.GONE.
        holder.activityPanel.setVisibility(View.GONE);
        holder.extraContainer.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(8);
        holder.textContainer.setVisibility(8);
        holder.footerLayout.setVisibility(View.GONE);

        ChatShowBean message = this.messages.get(position);
        String timestamp = message.getCreateTime();
        // True only on the first row for this time. For example, with t1→0 in dateIndex, row 0
        // shows the header and row 1 hides it.
        boolean isLast = this.dateIndex.containsKey(timestamp) && position == this.dateIndex.get(timestamp);
        if (isLast) {
            holder.timeHeader.setVisibility(View.VISIBLE);
            holder.timeHeader.setText(DateUtils.formatRelativeTimestamp(message.getCreateTime()));
        } else {
            holder.timeHeader.setVisibility(View.GONE);
        }

        // The pattern gives two decimals and at least one integer digit; for example, 12.5 shows
        // as 12.50 and 0.333 as 0.33.
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");
        HashMap jsonMap;
        // Image rows show the portrait and use the raw message as the caption, without JSON
        // parsing.
        if ("1".equals(message.getIsMine())) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            ImageDisplay.display(holder.photoImage, position, message.getPortrait());
            holder.photoCaption.setText(message.getMessage());
        } else {
            holder.textContainer.setVisibility(View.VISIBLE);
            try {
                jsonMap = this.jsonParser.toMap(message.getMessage());
                holder.contentText.setText((CharSequence)jsonMap.get("c_message"));
                //当设置为autolink=15时，android才能自己识别文本中的电话，邮箱，网址等链接
                holder.contentText.setAutoLinkMask(Linkify.ALL);
                // The movement method is needed for the link spans to receive taps.
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                // After the autolink pass the text is spannable. Its URLSpans are copied by start
                // and end into a span-free builder as ServiceLinkSpans, so a tap opens the in-app
                // web screen rather than the default handler.
                CharSequence text = holder.contentText.getText();
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) holder.contentText.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.clearSpans();//should clear old spans
                    for (URLSpan url : urls) {
                        ServiceLinkSpan myURLSpan = new ServiceLinkSpan(this, url.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(url),
                                sp.getSpanEnd(url),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.contentText.setText(style);
                }
                // When g.a returns true for c_pay_time, the current time is shown. Otherwise the
                // value is parsed as a Long and formatted by formatMillis with the MM-dd pattern.
                Long payTime = com.github.mikephil.charting.charts.g.a((String)jsonMap.get("c_pay_time")) ? DateUtils.now() : Long.valueOf((String)jsonMap.get("c_pay_time"));
                holder.timeText.setText(DateUtils.formatMillis(payTime, "MM-dd"));
                holder.titleText.setText((CharSequence)jsonMap.get("c_titile"));
                // A type other than 306, 308 or 310 shows only the title, the time and the text.
                if (message.getMessageType().equals("306")) {
                    holder.activityPanel.setVisibility(View.VISIBLE);
                    holder.footerLayout.setVisibility(View.VISIBLE);
                    // These fields are shared by all rows; each bind of a 306 or 310 row
                    // overwrites them, and a 306 row's click puts back the values of its own bind.
                    activityId = (String)jsonMap.get("n_activity_id");
                    activityName = (String)jsonMap.get("c_titile");

                    holder.peopleCountText.setText(String.format(context.getString(R.string.activity_paid_people_count), com.github.mikephil.charting.charts.g.e((String)jsonMap.get("c_people_count"))));
                    // c_price and c_total_price pass through g.e and Double.valueOf before being
                    // formatted with two decimals.
                    holder.priceText.setText(String.format(context.getString(R.string.activity_paid_price), decimalFormat.format(Double.valueOf(com.github.mikephil.charting.charts.g.e((String)jsonMap.get("c_price"))))));

                    holder.totalPriceText.setText(String.format(context.getString(R.string.activity_paid_sum), decimalFormat.format(Double.valueOf(com.github.mikephil.charting.charts.g.e((String)jsonMap.get("c_total_price"))))));
                    holder.payDetailText.setText(String.format(context.getString(R.string.activity_paid_detail), jsonMap.get("c_pay_detail")));
                    holder.payTypeText.setText(String.format(context.getString(R.string.activity_paid_type), jsonMap.get("c_pay_type")));
                    holder.payNumberText.setText(String.format(context.getString(R.string.activity_paid_number), jsonMap.get("c_pay_number")));
                }else if (message.getMessageType().equals("308")) {
                    holder.extraContainer.setVisibility(View.VISIBLE);
                    // The 308 row shows only the recharge amount, formatted to two decimals.
                    holder.amountText.setText(String.format(context.getString(R.string.user_recharge_assets), decimalFormat.format(Double.valueOf((String)jsonMap.get("c_total_price")))));
                }else if (message.getMessageType().equals("310")) {
                	holder.footerLayout.setVisibility(View.VISIBLE);
                    // A 310 row sets activityId but not activityName, and it gets no click
                    // listener below.
                    activityId = (String)jsonMap.get("n_activity_id");
				}
            } catch (JSONException e) {
                // A JSON error prints the trace, and any panels shown before the failure stay
                // visible.
                e.printStackTrace();
            }
        }//else
        // The snapshot is taken here, right after this bind wrote the shared fields;
        // ActivityClickListener then reads them back from the adapter.
        if (TextUtils.equals("306", message.getMessageType())) {
            final String rowActivityId = activityId;
            final String rowActivityName = activityName;
            final ActivityClickListener clickListener = new ActivityClickListener(this);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityId = rowActivityId;
                    activityName = rowActivityName;
                    clickListener.onClick(v);
                }
            });
        } else {
            // Clearing the listener stops a recycled view from keeping an earlier 306 row's click.
            convertView.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Transcript mode 1 is TRANSCRIPT_MODE_NORMAL, which scrolls to new items only when the
        // list already shows its end; stacking from the top is set again before each refresh.
        if (this.listView != null) {
            ((ListView) this.listView.getContentView()).setTranscriptMode(1);
            ((ListView) this.listView.getContentView()).setStackFromBottom(false);
        }

        super.notifyDataSetChanged();
    }
}
