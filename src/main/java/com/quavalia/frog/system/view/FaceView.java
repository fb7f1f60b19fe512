package com.quavalia.frog.system.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.ViewPagerAdapter;
import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 表情面板：表情按每页20个分页显示在ViewPager中，每页一个GridPanelView（7列，带删除键），
 * 下方的页签（page_select_0..2）与页面同步。
 * <p>
 * The emoji set is read once by init(): drawables emoji_001, emoji_002 ... up to the first number
 * that has none. Each one's text code is its name in brackets, e.g. "[emoji_001]" (11
 * characters), which is what the panel hands to the selection callback (FaceBean name) and what
 * faceMap turns back into the drawable.
 */
public class FaceView extends LinearLayout {

	/** Group of the small emoji faces, the only group this panel fills. */
	public static final String GROUP_EMOJI = "emoji";
	/** Group name for sticker faces sent as their text code (chat only). */
	public static final String GROUP_STICKER = "sticker";
	/** Group name for faces that are image files (chat only). */
	public static final String GROUP_IMAGE = "image";

	/** Faces per page: 7 columns by 3 rows, less the delete key. */
	static final int PAGE_SIZE = 20;

	/** Text code of each emoji to its drawable id, e.g. "[emoji_001]". */
	public static HashMap<String, Integer> faceMap = new HashMap<String, Integer>();

	/** Every emoji, in number order; filled by init. */
	private static ArrayList<FaceBean> faces = new ArrayList<FaceBean>();

	ViewPager pager;
	RadioGroup tabGroup;
	/** One GridPanelView per page. */
	ArrayList<View> panels = new ArrayList<View>();
	ArrayList<FaceBean> allFaces = new ArrayList<FaceBean>();
	/** Scratch list the page listener fills before handing it to a panel. */
	ArrayList<FaceBean> pageItems = new ArrayList<FaceBean>();


	/**
	 * Reads the emoji drawables once; called by the application at start-up. A second call
	 * rebuilds the same set.
	 */
	public static void init() {
		faces.clear();
		faceMap.clear();
		Context app = TApplication.appContext;
		for (int i = 1;; i++) {
			String name = String.format(Locale.US, "emoji_%03d", i);
			int resId = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
			if (0 == resId) {
				break;
			}
			String code = "[" + name + "]";
			FaceBean face = new FaceBean();
			face.setResId(resId);
			face.setName(code);
			face.setGroup(GROUP_EMOJI);
			faces.add(face);
			faceMap.put(code, resId);
		}
	}

	public FaceView(Context context) {
		super(context);
		initView(context);
	}

	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		addView(LayoutInflater.from(context).inflate(R.layout.view_face, null),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pager = (ViewPager) findViewById(R.id.view_face_viewpager);
		tabGroup = (RadioGroup) findViewById(R.id.view_face_radiogroup);

		allFaces.addAll(faces);
		int pageCount = (allFaces.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		for (int i = 0; i < pageCount; i++) {
			panels.add(new GridPanelView(context, 0));
		}
		pager.setAdapter(new ViewPagerAdapter(panels));
		pager.setOnPageChangeListener(new FacePageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new FaceTabCheckListener(this));

		// The first page is filled here; the page listener fills the others when they are shown.
		if (pageCount > 0) {
			pageItems.clear();
			pageItems.addAll(allFaces.subList(0, Math.min(PAGE_SIZE, allFaces.size())));
			((GridPanelView) panels.get(0)).setItems(pageItems);
		}
		if (tabGroup.getChildCount() > 0) {
			tabGroup.check(tabGroup.getChildAt(0).getId());
		}
	}

	/**
	 * Shows the given page; a page past the last one is ignored.
	 */
	public final void setPage(int page) {
		if (page >= 0 && page < panels.size()) {
			pager.setCurrentItem(page);
		}
	}

	/** Receives the tapped face. */
	public final void setOnItemSelectedCallback(ItemSelectedCallback callback) {
		for (View panel : panels) {
			((GridPanelView) panel).setOnItemSelectedCallback(callback);
		}
	}

	/** Receives the long-pressed face. */
	public final void setOnItemLongSelectedCallback(ItemLongSelectedCallback callback) {
		for (View panel : panels) {
			((GridPanelView) panel).setOnItemLongSelectedCallback(callback);
		}
	}

	/** Click on any page's delete key. */
	public final void setDeleteClickListener(View.OnClickListener listener) {
		for (View panel : panels) {
			((GridPanelView) panel).setDeleteClickListener(listener);
		}
	}

	/** Shows or hides the page tabs under the pages. */
	public final void setShowIndicator(boolean show) {
		tabGroup.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
