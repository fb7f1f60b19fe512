/*
 * Lays out a list of text buttons as wrapping rows. The view itself is vertical and holds
 * horizontal row layouts, and addTabs starts a new row whenever the running width of the current
 * row passes the screen width minus two padding_m margins. Each button's id is its index in the
 * list. Each button sends its click through onClick to the ViewClickListener given to
 * setOnTabClickListener. The context must be an Activity, because addTabs reads the display
 * metrics through its window manager.
 */
package com.quavalia.frog.associtation.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.ViewClickListener;

import java.util.List;

/**
 * 类型标签
 * 
 * 
 */
public class AssocitationTab extends LinearLayout implements View.OnClickListener {

    /** 上下文关联 */
    private Context context;

    /** 总宽度 */
    private int contentWidth = 0;

    /** 每行宽度 */
    private int rowWidth = 0;

    /** view点击监听器 */
    private ViewClickListener listener;

    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     */
    public AssocitationTab(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     * @param attrs
     *            attrs
     */
    public AssocitationTab(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 测定视图宽度
     * 
     * @param v
     *            目标视图
     * @return 宽度
     */
    private static int measureViewWidth(final View v) {
        // Both specs are UNSPECIFIED, so the result is the button's natural width for its text and
        // padding, not capped by any parent.
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return v.getMeasuredWidth();
    }

    /**
     * 创建标签页
     * 
     * @return 新的标签页
     */
    private LinearLayout createRow() {
        LinearLayout newRow = new LinearLayout(context);
        newRow.setOrientation(HORIZONTAL);
        return newRow;
    }

    @Override
    public void onClick(final View v) {
        // listener stays null until setOnTabClickListener is called, so a tap before that throws
        // NullPointerException.
        listener.onViewClick(v);
    }

    /**
     * 设置标签页点击监听器
     * 
     * @param listener
     *            监听器
     */
    public final void setOnTabClickListener(final ViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 添加标签
     * 
     * @param list
     *            标签组
     * @param textBackground
     *            文字背景
     * @param textColor
     *            文字颜色
     */
    public final void addTabs(final List<String> list, final int textBackground, final int textColor) {
        setOrientation(VERTICAL);
        if (list.size() > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: a 1080 px wide screen with a padding_m of 30 px leaves 1080 - 60 = 1020 px
            // per row.
            contentWidth = dm.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.padding_m) * 2;

            LayoutParams rowLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // rowWidth is reset, but views added by an earlier call are not removed, so calling
            // addTabs again appends more rows below the old ones.
            rowWidth = 0;
            LinearLayout l = createRow();
            addView(l, rowLayoutParams);
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(15, 0, 5, 10);
                final Button button = new Button(context);
                // Because the id equals the list index, v.getId() in onViewClick tells which label
                // was tapped.
                button.setId(i);
                button.setText(s);
                button.setTextColor(textColor);
                button.setOnClickListener(this);
                button.setLayoutParams(lp);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(16);
                button.setBackgroundResource(textBackground);
                button.setPadding(40, 10, 30, 10);
                button.setSingleLine(true);
                l.addView(button);
                // Each button counts as its measured width plus a fixed 50 px. Example: with
                // contentWidth 1020 and buttons measuring 300, each counts 350. The third button
                // brings the total to 1050, so it moves to a new row whose width starts at 350.
                rowWidth += measureViewWidth(button) + 50;
                if (rowWidth > contentWidth) {
                    // The button is added first and only moved after the check, so it is
                    // re-parented into the new row. A button wider than contentWidth still ends up
                    // alone in its own row, unshrunk.
                    l.removeView(button);
                    l = createRow();
                    addView(l, rowLayoutParams);
                    l.addView(button);
                    rowWidth = measureViewWidth(button) + 50;
                }
            }
        }
    }
}
