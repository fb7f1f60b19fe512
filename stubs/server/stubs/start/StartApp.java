package stubs.start;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.system.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import stubs.backend.BackendServer;
import stubs.chat.ChatServer;

/**
 * The start command: runs the app under Robolectric as a phone would, against the backend and
 * chat stand-ins on this machine, and saves a PNG of the screen that the start chain lands on.
 * The app's saved settings (SharedPreferences "Frog") are kept in target/start/ between runs, so
 * a second start is a later start. With -Dfrog.start.city=NAME, a city list on screen is answered
 * by tapping that city, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** The honour rules, as the backend stand-in (HonorActions) works honour out. */
	private static final String HONOR_RULES = "<html><head><meta charset=\"utf-8\"><title>荣誉说明</title></head><body>"
			+ "<h3>荣誉说明</h3><p>每完成一次户外活动获得一枚勋章和10点荣誉：第一次为铜勋章，第二次为银勋章，之后为金勋章。</p>"
			+ "<p>每100点荣誉升一级；排行榜按荣誉从高到低排列。</p></body></html>";

	@Test
	public void start() throws IOException {
		File dir = new File(System.getProperty("frog.start.dir", "target/start"));
		dir.mkdirs();
		File state = new File(dir, "prefs.properties");
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Frog", 0);
		restore(prefs, state);

		BackendServer backend = BackendServer.start(0);
		ChatServer chat = ChatServer.startBeside(backend);
		backend.addUser("13800138000", "123456");
		TApplication.baseUrl = backend.baseUrl();
		TApplication.fileUrl = "http://127.0.0.1:" + backend.port();
		// The admin host's honour rules page (TApplication.helpUrl), served by the backend stand-in.
		TApplication.helpUrl = TApplication.fileUrl + backend.storeFile("djsm.html", "text/html; charset=UTF-8",
				HONOR_RULES.getBytes(StandardCharsets.UTF_8));
		TApplication.chatHost = "127.0.0.1";
		TApplication.chatPort = chat.port();
		TApplication.fileServer = "http://127.0.0.1:" + backend.port();
		TApplication.imagesUrl = "http://127.0.0.1:" + backend.port();
		TApplication.photosUrl = "http://127.0.0.1:" + backend.port();
		TApplication.payAdminUrl = "http://127.0.0.1:" + backend.port();
		TApplication.chatAdminUrl = "http://127.0.0.1:" + backend.port();
		try {
			Activity screen = AppDriver.launch();
			String city = System.getProperty("frog.start.city");
			if (city != null && screen.getClass().getSimpleName().equals("SelectCityActivity")) {
				screen = tapCity(screen, city);
			}
			AppDriver.settle(500);
			File picture = new File(dir, screen.getClass().getSimpleName() + ".png");
			AppDriver.savePicture(screen, picture.getPath());
			System.out.println("Landed on " + screen.getClass().getName() + "; picture: " + picture.getAbsolutePath());
		} finally {
			save(prefs, state);
			backend.stop();
			chat.stop();
		}
	}

	private static Activity tapCity(Activity screen, String city) {
		ListView list = (ListView) screen.findViewById(com.quavalia.frog.R.id.city_all_list);
		AppDriver.waitFor(() -> list.getAdapter().getCount() > 0, 5000);
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			TextView name = (TextView) row.findViewById(com.quavalia.frog.R.id.txt_city_name);
			if (city.equals(name.getText().toString())) {
				list.performItemClick(row, i, i);
				Activity next = AppDriver.next(5000);
				return next == null ? screen : next;
			}
		}
		throw new IllegalArgumentException("no city named " + city + " in the list");
	}

	private static void restore(SharedPreferences prefs, File state) throws IOException {
		if (!state.exists()) {
			return;
		}
		Properties saved = new Properties();
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(state), StandardCharsets.UTF_8)) {
			saved.load(in);
		}
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : saved.stringPropertyNames()) {
			String value = saved.getProperty(key);
			if (value.startsWith("boolean:")) {
				editor.putBoolean(key, Boolean.parseBoolean(value.substring(8)));
			} else {
				editor.putString(key, value.substring(7));
			}
		}
		editor.commit();
	}

	private static void save(SharedPreferences prefs, File state) throws IOException {
		Properties saved = new Properties();
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			Object value = entry.getValue();
			saved.setProperty(entry.getKey(), (value instanceof Boolean ? "boolean:" : "string:") + value);
		}
		try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(state), StandardCharsets.UTF_8)) {
			saved.store(out, "The app's saved settings, kept between starts");
		}
	}
}
