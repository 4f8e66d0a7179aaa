/*
 * Declares the callback for a tap on an item's image, passing the view, the row binder, the holder
 * and three positions.
 */
package com.syneza.com.section;

import android.widget.ImageView;

public interface ItemActions {

    interface ItemCallback {
        void onItemImageClick(ImageView imageView, ItemRowBinder itemRowBinder, int sectionPosition, ItemRowHolder itemRowHolder, int itemPosition, int position);
    }
}
