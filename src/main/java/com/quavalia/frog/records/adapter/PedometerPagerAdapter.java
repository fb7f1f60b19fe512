/*
 * Pager adapter that renders one page per step-record map, showing the date, step count, target, a
 * distance worked out from the steps, a progress circle and a 24-hour line chart of steps.
 * instantiateItem inflates and fills a page and adds it to the container, and destroyItem removes
 * it. Because getItemPosition reports POSITION_NONE, notifyDataSetChanged rebuilds every page from
 * the current maps. Each map needs date, steps, target_steps and progressValue, and may carry
 * chart_list.
 */
package com.quavalia.frog.records.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.a.k;
import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.m;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.records.widget.ProgressCircle;
import com.quavalia.frog.system.image.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PedometerPagerAdapter extends PagerAdapter {

    private DecimalFormat decimalFormat;

    private List<Map<String, Object>> items;

    private Context context;

    /**
     * 
     * Creates a new instance of PedometerPageAdapter.
     * 
     */
    public PedometerPagerAdapter(Context context, List<Map<String, Object>> items) {

        super();
        // Distances are shown with exactly two decimals, for example 7.018517 becomes "7.02".
        decimalFormat = new DecimalFormat("0.00");
        this.context = context;
        // The caller's list is kept by reference, so changes to it show up in getCount and in
        // pages built later.
        this.items = items;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on a data change,
        // so edited maps are always redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Map<String, Object> item = items.get(position);

        // The page is inflated without a parent and attached to the container only at the end of
        // this method.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, null);
        TextView dateTextView = (TextView) view.findViewById(R.id.pagerItemDate);
        TextView stepTextView = (TextView) view.findViewById(R.id.pagerItemStepNum);
        TextView targetStepTextView = (TextView) view.findViewById(R.id.pagerItemTarget);
        TextView distanceTextView = (TextView) view.findViewById(R.id.pagerItemDistanceNum);
        TextView distanceLabel = (TextView) view.findViewById(R.id.pagerItemDistanceLabel);
        ProgressCircle circleProgressCircle = (ProgressCircle) view.findViewById(R.id.circleProgress);

        // 折线图
        LineChart lineChart = (LineChart) view.findViewById(R.id.pagerItemChart);

        dateTextView.setText(String.valueOf(item.get("date")));
        stepTextView.setText(String.valueOf(item.get("steps")));

        // Distance is 70.18517 × steps / 100000. For 10000 steps that is 701851.7 / 100000 =
        // 7.018517, shown as "7.02". A steps value that is not integer text throws
        // NumberFormatException.
        distanceTextView.setText(view.getResources().getString(R.string.item_step_distance_tag)
                                         + decimalFormat.format(70.18517f * Integer.parseInt(String.valueOf(item.get("steps"))) / 100000f)
                                         + view.getResources().getString(R.string.item_step_unit_kilometer));
        distanceLabel.setText(view.getResources().getString(R.string.item_step_distance_tag) + "1" + view.getResources().getString(R.string.item_step_unit_distance));
        targetStepTextView.setText(view.getResources().getString(R.string.item_step_target_tag) + String.valueOf(item.get("target_steps")));
        // progressValue must be integer text, otherwise Integer.valueOf throws.
        circleProgressCircle.setProgress(Integer.valueOf(String.valueOf(item.get("progressValue"))));

        lineChart.b("没有详细数据");
        lineChart.d(false);
        lineChart.b(false);
        lineChart.e(false);
        lineChart.a("");
        lineChart.a(Color.rgb(204, 204, 204));
        lineChart.f(0.3f);

        com.github.mikephil.charting.e.k x = lineChart.o();
        x.a(true);
        x.a(com.github.mikephil.charting.e.l.BOTTOM);
        lineChart.c("步");

        lineChart.c(false);

        if (item.get("chart_list") != null) {
            // The hourly list is changed in place. Padding stays in the caller's map, and a
            // rebuilt page pads the already padded list.
            ArrayList<Integer> stepList = (ArrayList<Integer>) item.get("chart_list");

            // A list with a single value is treated as the current hour's count. One zero is
            // inserted at the front for each hour before the current one, so at 14:xx fourteen
            // zeros go in and the value lands at index 14.
            if (stepList.size() == 1) {
                for (int s = 0; s < Integer.valueOf(DateUtils.formatNow("HH")); s++) {
                    stepList.add(0, 0);
                }
            }
            // Zeros are then appended up to 24 points, so a list of 15 gets 9 more. A list that
            // already has 24 or more values is left as it is.
            if (stepList.size() < 24) {
                // 补足到24小时的数据点
                int missing = 24 - stepList.size();
                for (int s = 0; s < missing; s++) {
                    stepList.add(0);
                }
            }
            lineChart.a(buildStepChart(stepList));
        } else {
            // With no chart_list the chart gets an empty data set, not null.
            lineChart.a(buildStepChart(null));
        }

        lineChart.b(1500);

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    /**
     * 
     * Method buildStepChart.
     * 
     * @param data
     *            ArrayList<Integer>
     * @return chart data
     */
    private l buildStepChart(ArrayList<Integer> data) {

        // A null list becomes an empty one, so the chart keeps its 24 hour labels but has no
        // points.
        if (data == null) {
            data = new ArrayList<Integer>();
        }

        ArrayList<k> yVals = new ArrayList<k>();

        for (int i = 0; i < data.size(); i++) {
            // Each value's list index is its x position, so index i lines up with hour label i.
            k entry = new k((int) (data.get(i)), i);
            yVals.add(entry);
        }
        m set1 = new m(yVals, "");
        set1.b(true);
        set1.c(true);
        set1.a(false);
        set1.a(Color.TRANSPARENT);
        set1.b(1.5f);
        set1.d(this.context.getResources().getColor(R.color.app_color_sub_yellow));
        set1.a(2.5f);
        set1.g(this.context.getResources().getColor(R.color.app_color_sub_gray_light));
        ArrayList<m> dataSets = new ArrayList<m>();
        dataSets.add(set1);
        // There are always 24 labels, whatever the data size.
        l tmpLineData = new l(buildHourLabels(), dataSets);
        return tmpLineData;
    }

    /**
     * 
     * Method buildHourLabels.
     * 
     * @return ArrayList<String>
     */
    private static ArrayList<String> buildHourLabels() {

        ArrayList<String> labels = new ArrayList<String>();
        // Labels run from "00:00" to "23:00", one per hour.
        for (int m = 0; m < 24; m++) {
            labels.add(String.format("%02d", m) + ":00");
        }
        return labels;
    }

}
