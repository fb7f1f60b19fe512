/*
 * Shows the last seven days of step counts as ViewPager pages, oldest first and today last, each
 * page a map with date, steps, target_steps, progressValue and chart_list keys, shared with the
 * adapter through dataList. initListeners fills placeholder pages, attaches the adapter and posts
 * message 801, so the handler then replaces them with database figures through loadWeekData.
 * initData hands the same handler to StepService as a Messenger, and each later 1001 message
 * rebuilds only today's page through updateTodayData. initData relies on initListeners having run
 * first, since it uses titleView and viewPager set there. The live count comes from the
 * StepService singleton, which is started on demand, and onDestroy clears the messenger again.
 */
package com.quavalia.frog.records.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.records.adapter.PedometerPagerAdapter;
import com.quavalia.frog.records.service.StepService;
import com.quavalia.frog.records.steps.StepRecordDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.service.LocationService;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecordsActivity - Health records main activity
 * 
 * Displays health records including:
 * - Step count statistics for the last seven days
 * - Step chart visualization
 * - Share functionality
 * - Service integration for background step tracking
 */
public class RecordsActivity extends BaseActivity implements OnPageChangeListener {
	private ViewPager viewPager;
	private TitleView titleView;
	/**
	 * Package-private so MessageHandler can test and refresh it; it stays null until initListeners
	 * runs, which is why the handler checks it.
	 */
	PedometerPagerAdapter adapter;
	private StepService stepService = null;
	
	/**
	 * Latest count from a 1001 message, read by updateTodayData.
	 */
	int steps;
	/**
	 * Receives the activity's own 801 message and is also wrapped in a Messenger for StepService
	 * in initData.
	 */
	private Handler handler = new MessageHandler(this);
	StepRecordDao stepDao;
	/**
	 * Once any day has a summary row, later days without one still get zero pages; before that
	 * such days are skipped. It is never reset, so it carries across reloads.
	 */
	boolean hasStepData = false;//是否有步数数据
	/**
	 * Held by reference in the adapter, so edits show after notifyDataSetChanged.
	 */
	List<Map<String, Object>> dataList;
	
	/**
	 * Starts or gets the step service
	 */
	final StepService getStepService(){
		// startService is asynchronous, so the second getInstance can still return null and
		// callers must handle that.
		stepService = StepService.getInstance();
		if ( stepService == null ) {  
        	this.startService(new Intent().setClass(this, StepService.class));  
            stepService = StepService.getInstance();  
        }
		return stepService;
	}
	
	/**
	 * Live step count, 0 while the service has not come up yet
	 */
	private int currentStepCount(){
		StepService service = getStepService();
		return service == null ? 0 : service.getStepCount();
	}
	
	
	/**
	 * 统计今天的步数
	 */
	void updateTodayData(){
		if ( dataList == null ) dataList = new ArrayList<Map<String, Object>>();
		// Drops the last map, which is today's page because pages run oldest to newest, before a
		// rebuilt one is appended.
		if ( dataList.size() > 0 ) dataList.remove(dataList.size() - 1);
		
		List<Integer> sumList = new ArrayList<Integer>();
		Map<String, Object> sumMap = null;
		
		sumMap = new HashMap<String, Object>();
		int sum = 0;
		// Counts stored steps for each finished hour of today, e.g. at 14:xx hours 00 to 13,
		// giving 14 entries.
		for ( int i = 0; i < Integer.valueOf(DateUtils.formatNow("HH")); i++ ) {
			int s = stepDao.countSteps(DateUtils.formatNow("yyyy-MM-dd"), String.format("%02d", i));
			sumList.add(s);
			sum += s;
		}
		// The current hour's bar is the live total minus earlier hours, e.g. 3200 live and 2900
		// stored gives 300, so the list holds HH+1 entries.
		sumList.add(steps - sum);//当前那个小时的步数
		
		sumMap.put("date", getString(R.string.today));
		sumMap.put("steps", steps);
		sumMap.put("target_steps", TApplication.databaseHelper.getInt("target_steps", 5000));
		// Integer division by 5000: 2600 steps gives 52, and counts above 5000 give values over
		// 100.
		sumMap.put("progressValue", steps * 100 / 5000);
		sumMap.put("chart_list", sumList);
		
		dataList.add(sumMap);
	}
	
	//加载近七天的数据
	void loadWeekData(){
		if ( dataList == null ) dataList = new ArrayList<Map<String, Object>>();
		// Rebuilds every page, so any entry appended by updateTodayData is replaced as well.
		dataList.clear();
		
        // i counts days back from 6 to 0, so pages are added oldest first and today last.
        for ( int i = 6; i >= 0; i-- ) {
        	Map<String, Object> sumMap = new HashMap<String, Object>();
        	List<Integer>StaticList=new ArrayList<Integer>();//步数数据集合
			Map<String,String> weekmap=null;
			// Reads that day's stored total and target; weekmap stays empty when no row matches
			// and null only when stepDao is null.
			if ( stepDao != null ) {
				//从数据库读取当天的步数统计
				DatabaseHelper db = AppHelper.openDatabase(TApplication.recordsDbName);
				Cursor cursor = db.query("tb_steps_sum", new String[]{"*"}, "steps_date  = ? ", new String[]{DateUtils.formatDaysAgo(i, "yyyy-MM-dd")}, null, null, null, null);
				weekmap = new HashMap<String, String>();
				if (cursor.moveToFirst()) {
					weekmap.put("steps_sum", cursor.getString(cursor.getColumnIndex("steps_sum")));
					weekmap.put("steps_target", cursor.getString(cursor.getColumnIndex("steps_target")));
				}
				cursor.close();
				db.close();
			}
			if ( i == 0 ) {
				sumMap.put("date", getString(R.string.today));
			} else {
				sumMap.put("date", DateUtils.formatDaysAgo(i, "yyyy年MM月dd日"));
			}
			
			// No usable summary: today gets the live count as a single chart bar, earlier days get
			// a zero page only once hasStepData is set, otherwise they are skipped and fewer than
			// seven pages result.
			if ( weekmap == null || !g.b(weekmap.get("steps_sum")) || !g.b(weekmap.get("steps_target")) ) {
				if ( i == 0 ) {
					sumMap.put("steps", currentStepCount());
					sumMap.put("target_steps", 5000);
					sumMap.put("progressValue", currentStepCount() * 100 / 5000);
					
					StaticList.clear();
					StaticList.add(currentStepCount());
					sumMap.put("chart_list", StaticList);
					
					dataList.add(sumMap);
				} else {
					if ( hasStepData ) {
						sumMap.put("steps", 0);
						sumMap.put("target_steps", 5000);
						sumMap.put("progressValue", 0);
						sumMap.put("chart_list", null);
						
						dataList.add(sumMap);
					}
				}
				continue;
			}
			
			hasStepData = true;
			//统计每一天每小时的步数
			int allStepbyHour = 0;
			if ( stepDao != null ) {
				// Builds 24 hourly bars; for today the current hour shows the live count minus
				// stored earlier hours, e.g. at 09 with 1200 live and 1000 stored before 09 the
				// bar is 200.
				for(int j=0;j<24;j++){
					int ss = stepDao.countSteps(DateUtils.formatDaysAgo(i, "yyyy-MM-dd"), String.format("%02d", j));
					if ( i == 0 && Integer.valueOf(DateUtils.formatNow("HH")) == j ) {
						StaticList.add(currentStepCount() - allStepbyHour);
					} else {
						StaticList.add(ss);
					}
					if ( i == 0 ) allStepbyHour += ss;
				}
			}
			
			int steps_sum = Integer.valueOf(weekmap.get("steps_sum"));
			// Today's total uses the live count rather than the stored summary.
			if ( i == 0 ) steps_sum = currentStepCount();
			int steps_target = Integer.valueOf(weekmap.get("steps_target"));
			// A zero target becomes 5000 so the division cannot fail; progress is then capped,
			// e.g. 7500 of 5000 gives 150, clamped to 100.
			if ( steps_target == 0 ) steps_target = 5000;
			int progressValue = steps_sum * 100 / steps_target;
			if ( progressValue >= 100 ) progressValue = 100;
			
			sumMap.put("steps", steps_sum);
			sumMap.put("target_steps", steps_target);
			sumMap.put("progressValue", progressValue);
			sumMap.put("chart_list", StaticList);
			
			dataList.add(sumMap);
        }
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.system_page_records;
	}

	@Override
	protected final void initViews() {
		
	}

	@Override
	protected final void initListeners() {
		
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitle(getString(R.string.string_health_archives));
		viewPager = (ViewPager) findViewById(R.id.pager);
		titleView.hideKeyboard(false);
		
		stepDao = new StepRecordDao();
		
		if ( dataList == null ) dataList = new ArrayList<Map<String, Object>>();
		// Placeholder pages with zero steps for past days let the pager show at once; loadWeekData
		// replaces them when message 801 is handled.
		for ( int i = 6; i >= 0; i-- ) {
			Map<String, Object> sumMap = new HashMap<String, Object>();
			
			if ( i == 0 ) {
				sumMap.put("date", getResources().getString(R.string.today));
				sumMap.put("steps", currentStepCount());
				sumMap.put("target_steps", 5000);
				sumMap.put("progressValue", currentStepCount() * 100 / 5000);
				
				Logger.log("今天的步数==" + "〉〉" + sumMap.get("steps"));
			} else {
				sumMap.put("date", DateUtils.formatDaysAgo(i, "yyyy年MM月dd日"));
				sumMap.put("steps", 0);
				sumMap.put("target_steps", 5000);
				sumMap.put("progressValue", 0);
			}
			
			sumMap.put("chart_list", null);
			dataList.add(sumMap);
		}
		
		adapter = new PedometerPagerAdapter(this, dataList);
		viewPager.setAdapter(adapter);
		// An index equal to the size is past the end; ViewPager clamps it to the last page, which
		// is today.
		viewPager.setCurrentItem(dataList.size());
		adapter.notifyDataSetChanged();
		
		// Posted rather than called, so the database reload runs on the main thread after this
		// method returns.
		handler.sendEmptyMessage(801);
	}

	@Override
	protected final void initData() {
		
		titleView.showBackButton();
		viewPager.setOnPageChangeListener(this);
		titleView.setRightImageButton(R.drawable.share_icon, new ShareClickListener(this));
		
		// getStepService first tries to make sure the service exists before the handler is
		// registered with it.
		Messenger messenger = new Messenger(handler);
		getStepService();
		StepService.setMessenger(messenger);
	}

	@Override
	protected final void loadData() {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the handler before the activity is destroyed.
		StepService.setMessenger(null);
		super.onDestroy();
	}
	
}
