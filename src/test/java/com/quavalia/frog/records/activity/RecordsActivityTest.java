/*
 * Tests the records screen, which shows seven days of steps as ViewPager pages with today last.
 * The before-method seeds the same saved settings as the other launch tests and registers an
 * accelerometer. It also stores 120 raw steps and a daily summary for six days ago. One test
 * starts the step service before opening the screen and the other after, and both expect today's
 * page to follow the service's live count. The first test also checks the stored day's steps,
 * distance and hourly chart.
 */
package com.quavalia.frog.records.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.a.k;
import com.github.mikephil.charting.charts.LineChart;
import com.quavalia.frog.R;
import com.quavalia.frog.records.service.StepService;
import com.quavalia.frog.records.service.StepServiceTest;
import com.quavalia.frog.records.steps.StepRecordDao;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSensor;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.start.AppDriver;

/** The last seven days of steps: tab 4, "records". */
@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {

	private BackendServer backend;
	/**
	 * A shadow accelerometer registered with the SensorManager, so the step service has a sensor,
	 * and walk can feed it readings.
	 */
	private Sensor accelerometer;

	@Before
	public void startLoggedInWithAWeekOfSteps() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		backend.addUser("13800138000", "123456");
		// Saved settings shared with the other launch tests; the account and password are those of
		// the backend user added above.
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
		Context app = RuntimeEnvironment.getApplication();
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Shadows.shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		// What the phone counted six days ago: 120 steps between 9:30 and 9:32.
		String sixDaysAgo = LocalDate.now().minusDays(6).toString();
		// 9:30 local time six days ago, in epoch milliseconds. With one timestamp per second, the
		// 120 steps run from 9:30:00 to 9:31:59, all inside hour 9.
		long start = LocalDate.now().minusDays(6).atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		List<Long> steps = new ArrayList<Long>();
		for (int i = 0; i < 120; i++) {
			steps.add(start + i * 1000L);
		}
		StepRecordDao.insertSteps(steps);
		// Adds a daily summary row for the same day beside the raw timestamps.
		new StepRecordDao().saveDailySummary(sixDaysAgo, "5000");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/**
	 * Looks only at pages the ViewPager has attached, matching on the date text. Pages far from
	 * the current item are not children, so it returns null until the pager has moved near the
	 * wanted page and laid it out.
	 */
	private static View page(ViewPager pager, String date) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (date.equals(((TextView) page.findViewById(R.id.pagerItemDate)).getText().toString())) {
				return page;
			}
		}
		return null;
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void sevenDaysOpenOnTodayWithTheLiveCount() {
		Activity main = AppDriver.launch();
		// Creates the StepService from the start request queued at launch, before the records
		// screen opens.
		StepService service = StepServiceTest.startedStepService();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		AppDriver.settle(200);
		main.findViewById(R.id.layout_records).performClick();
		Activity records = AppDriver.next(3000);
		assertEquals(RecordsActivity.class, records.getClass());
		AppDriver.settle(300);

		ViewPager pager = (ViewPager) records.findViewById(R.id.pager);
		assertEquals(7, pager.getAdapter().getCount());
		// Seven pages, oldest first; item 6, the last one, is today.
		assertEquals(6, pager.getCurrentItem());
		View today = page(pager, "今天");
		// Today starts at zero, because the stored steps are six days old and nothing has been
		// walked yet.
		assertEquals("0", text(today, R.id.pagerItemStepNum));
		assertEquals("目标：5000", text(today, R.id.pagerItemTarget));

		// Walking while the screen is open: the service's count shows on today's page.
		StepServiceTest.walk(accelerometer, 22);
		AppDriver.settle(300);
		// 22 readings give the 10 steps the step-service test also expects, and the open page
		// takes up the live count without being reopened.
		assertEquals(10, service.getStepCount());
		today = page(pager, "今天");
		assertEquals("10", text(today, R.id.pagerItemStepNum));
		// The distance text follows the step count: 10 steps read 0.01 km here, and 120 steps read
		// 0.08 km below.
		assertEquals("距离：0.01公里", text(today, R.id.pagerItemDistanceNum));

		// The first page: six days ago, from the phone's own records.
		pager.setCurrentItem(0);
		AppDriver.settle(300);
		// Past days are titled with their date in the yyyy年MM月dd日 pattern, while today has a fixed
		// label.
		View first = page(pager, LocalDate.now().minusDays(6).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
		assertNotNull(first);
		assertEquals("120", text(first, R.id.pagerItemStepNum));
		assertEquals("距离：0.08公里", text(first, R.id.pagerItemDistanceNum));
		// A non-zero height shows the chart was laid out.
		assertTrue(first.findViewById(R.id.pagerItemChart).getHeight() > 0);
		List<k> hours = ((LineChart) first.findViewById(R.id.pagerItemChart)).getData().getDataSets().get(0).getEntries();
		// One entry per hour of the day. All 120 timestamps fall in hour 9, so entry 9 holds 120
		// and entry 10 holds zero.
		assertEquals(24, hours.size());
		assertEquals(120f, hours.get(9).getVal(), 0f);
		assertEquals(0f, hours.get(10).getVal(), 0f);
	}

	@Test
	public void theScreenOpensBeforeTheStepServiceIsUpAndThenShowsItsCount() {
		Activity main = AppDriver.launch();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		AppDriver.settle(200);
		main.findViewById(R.id.layout_records).performClick();
		Activity records = AppDriver.next(3000);
		assertEquals(RecordsActivity.class, records.getClass());
		// The service that LoadingActivity asked for comes up only now.
		StepServiceTest.startedStepService();
		StepServiceTest.walk(accelerometer, 22);
		AppDriver.settle(300);
		// The page that was already open shows the count once the service comes up, so the screen
		// does not need the service at creation.
		assertEquals("10", text(page((ViewPager) records.findViewById(R.id.pager), "今天"), R.id.pagerItemStepNum));
	}
}
