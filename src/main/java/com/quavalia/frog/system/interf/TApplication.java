package com.quavalia.frog.system.interf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.bean.PhoneContactBean;
import com.quavalia.frog.sns.bean.AlbumDetailsBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ContactLoader;
import com.quavalia.frog.system.image.ExecutorHolder;
import com.quavalia.frog.system.image.Preferences;
import com.quavalia.frog.system.user.VersionChecker;
import com.quavalia.frog.system.view.FaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * Application subclass whose onCreate runs once per process before any activity starts, so it
 * fills the static fields shared across the app.
 */
public class TApplication extends Application {
	public static String recordsDbName = "Frog_Records_DataBase";
	public static String phoneDbName = "Frog_Mobile_Phone_DataBase";

	public static ExecutorService executor;
	public static ExecutorService threadPool;
	public static Context appContext;

	public static String deviceId;
	public static String userName;
	public static String sessionToken;

	public static UserBean dataManager;
	public static Preferences databaseHelper;

	public static String appName = "Frog";
	/** The backend; the system property frog.baseUrl points runs and tests at another host. */
	public static String baseUrl = System.getProperty("frog.baseUrl", "http://server.example");
	/** The host of uploaded files (paths like /frog/files/1-a.jpg); the system property frog.fileUrl points runs and tests at another. */
	public static String fileUrl = System.getProperty("frog.fileUrl", "http://files.example");
	/** The chat (XMPP) server; the system properties frog.chatHost and frog.chatPort point runs and tests at another. */
	public static String chatHost = System.getProperty("frog.chatHost", "xmpp.example");
	public static int chatPort = Integer.getInteger("frog.chatPort", 5222);
	public static String wxAppId = "YOUR_WECHAT_APP_ID";
	/** The file host of shared images; the system property frog.fileServer points runs and tests at another host. */
	public static String fileServer = System.getProperty("frog.fileServer", "http://fileserver.example");
	/** The host of the album rows' thumbnails; the system property frog.imagesUrl points runs and tests at another host. */
	public static String imagesUrl = System.getProperty("frog.imagesUrl", "http://images.example");
	/** The host of the photos a member's portrait opens large; the system property frog.photosUrl points runs and tests at another host. */
	public static String photosUrl = System.getProperty("frog.photosUrl", "http://photos.example");

	/** The pay sign host (WeChat prepay); the system property frog.payAdminUrl points runs and tests at another host. */
	public static String payAdminUrl = System.getProperty("frog.payAdminUrl", "http://payadmin.example");
	/** The chat server's room admin host (mucRoom); the system property frog.chatAdminUrl points runs and tests at another host. */
	public static String chatAdminUrl = System.getProperty("frog.chatAdminUrl", "http://chat.example:9090");

	public static ChatObjectInfoBean imManager;
	public static ArrayList<GroupBean> groupList = new ArrayList<GroupBean>();
	public static String helpUrl = "http://admin.example/manage/djsm.html";

	/**
	 * Built once at class load from the external storage root; each folder ends with a slash so
	 * file names append directly, e.g. imageDir + "temp.jpg".
	 */
	public static final String externalRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Frog/";
	public static final String downloadDir = externalRootDir + "download/";
	/** Recorded and downloaded voice messages. */
	public static final String voiceDir = externalRootDir + "voice/";

	public static final String imageDir = externalRootDir + "image/";
	public static final String tempImagePath = imageDir + "temp.jpg";

	public static final String cameraDir = externalRootDir + "Camera/";
	public static final String tempCameraPath = cameraDir + "temp.jpg";

	public static final String dcimFrogDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Frog/";

	public static String pendingValue1 = "";
	public static String pendingValue2 = "";
	public static String pendingValue3 = "";
	public static String pendingValue4 = "";
	public static String pendingValue5 = "";
	public static String pendingValue6 = "";
	public static boolean isEnabled = true;

	public static ArrayList<PhoneContactBean> imMessages = new ArrayList<>();
	public static HashMap<String, PhoneContactBean> imMessageMap = new HashMap<>();

	public static ArrayList<String> recentIds = new ArrayList<>();
	public static ArrayList<AlbumDetailsBean> shareItems = new ArrayList<>();

	public static int unreadCount = 0;
	public static int totalCount = 0;
	public static com.tencent.tauth.b_2 tencentAuth;

	@Override
	public void onCreate() {
		super.onCreate();
		// Keeps a context that is already set; the application context lives as long as the
		// process.
		if (appContext == null) {
			appContext = getApplicationContext();
		}

		// The Baidu map SDK must be initialized with a context before any map view is created.
		SDKInitializer.initialize(getApplicationContext());
		new VersionChecker();
		// Holds the app version name reported by VersionChecker.
		deviceId = VersionChecker.getAppVersionName(appContext);
		dataManager = new UserBean();
		databaseHelper = new Preferences("Frog", Context.MODE_PRIVATE, appContext);
		threadPool = new ExecutorHolder().getExecutor();
		executor = new ExecutorHolder().getExecutor();

		AppHelper.initDefaultDatabase();
		new ContactLoader().loadContactsAsync();
		FaceView.init();

		// Universal Image Loader needs this configuration before its first load request; all
		// settings are the builder defaults.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
		ImageLoader.getInstance().init(config);
	}
}
