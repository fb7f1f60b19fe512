/*
 * Shows one set of faces as a grid with an optional delete button, and reports taps and long
 * presses on cells through the two callback interfaces. The public items list serves as the
 * adapter's data. The click listeners also use it to look up cells by position, and setItems
 * changes it in place rather than reassigning it.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.FaceGridAdapter;
import com.quavalia.frog.system.bean.FaceBean;

import java.util.ArrayList;

/*
 * GridPanelView类用来展示一个Grid表情面板控件，可实现一组表情的展示
 */
public final class GridPanelView extends RelativeLayout {
    public ArrayList<FaceBean> items;
    private int layoutMode; // 布局模式，决定列数和删除按钮是否显示
    private View rootView;
    private GridView gridView;
    private ImageButton deleteButton;
    private FaceGridAdapter adapter;
    private Context context;

    public GridPanelView(Context context, int mode) {
        super(context);
        this.items = new ArrayList<FaceBean>();
        this.layoutMode = 0;
        this.layoutMode = mode;
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(
                R.layout.grid_panel_layout, null);
        addView(rootView);
        gridView = (GridView) rootView.findViewById(R.id.grid_emoji);
        deleteButton = (ImageButton) rootView.findViewById(R.id.btn_delemoji);
        // Mode 0 gives 7 columns with the delete button, and modes 1 and 2 give 4 columns without
        // it. Any other mode keeps the column count and button visibility from the layout file.
        switch (layoutMode) {
            case 0: // 7列，带删除按钮
                gridView.setNumColumns(7);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case 1: // 4列，不带删除按钮
                gridView.setNumColumns(4);
                deleteButton.setVisibility(View.GONE);
                break;
            case 2: // 4列，不带删除按钮
                gridView.setNumColumns(4);
                deleteButton.setVisibility(View.GONE);
                break;
        }
        adapter = new FaceGridAdapter(context, items);
        gridView.setAdapter(adapter);
    }

    // 设置删除键的响应事件
    public final void setDeleteClickListener(OnClickListener clickListener) {
        deleteButton.setOnClickListener(clickListener);
    }

    /**
     * Each call replaces the grid's previous item click listener, so only the latest callback is
     * used.
     */
    public final void setOnItemSelectedCallback(
            ItemSelectedCallback callback) {
        gridView.setOnItemClickListener(new GridItemClickListener(this,callback));
    }
    
    /**
     * Passing null is allowed; the long-press listener then declines to handle presses.
     */
    public final void setOnItemLongSelectedCallback(ItemLongSelectedCallback callback){
        gridView.setOnItemLongClickListener(new GridItemLongClickListener(this, callback));
    }
    

    // 替换表情面板的数据
    public final void setItems(ArrayList<FaceBean> items) {
        // Clears and refills the shared list before notifying the adapter, so the adapter and the
        // click listeners see the new faces. Passing the panel's own items list would clear it
        // before copying and leave it empty.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

}
