// Stand-in for youth Banner's com.youth.banner.loader.ImageLoaderInterface (the library is not served):
// makes the view of one slide and shows an image (an element of the list given to setImages) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
