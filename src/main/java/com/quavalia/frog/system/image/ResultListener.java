/*
 * Callback that receives a list of PhotoAlbumBean items.
 */
package com.quavalia.frog.system.image;

import com.quavalia.frog.im.bean.PhotoAlbumBean;

import java.util.ArrayList;

public interface ResultListener {
    
    public abstract void onResult(ArrayList<PhotoAlbumBean> data);
    
}
