/*
 * Stand-in for chatkit's com.stfalcon.chatkit.commons.ImageLoader (not served here): how a list
 * row loads an avatar; payload is the row's item.
 */
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String url, Object payload);
}
