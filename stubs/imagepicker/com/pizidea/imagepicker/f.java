// Stand-in for the image picker library's image presenter (ImagePresenter), under the scrambled name
// the code calls: shows an image file in an ImageView, as a square thumbnail of the given size.
package com.pizidea.imagepicker;

import android.widget.ImageView;

public interface f {

    void onPresentImage(ImageView imageView, String path, int size);
}
