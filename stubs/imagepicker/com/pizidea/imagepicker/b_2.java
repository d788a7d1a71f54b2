// Stand-in for the image picker library's crop-complete listener, under the scrambled name the code
// calls: the cropped bitmap and its ratio.
package com.pizidea.imagepicker;

import android.graphics.Bitmap;

public interface b_2 {

    void a(Bitmap bitmap, float ratio);
}
