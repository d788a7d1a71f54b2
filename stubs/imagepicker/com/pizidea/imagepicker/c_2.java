// Stand-in for the image picker library's pick-complete listener, under the scrambled name the code
// calls: the images picked.
package com.pizidea.imagepicker;

import java.util.List;

public interface c_2 {

    void a(List<com.pizidea.imagepicker.a.a_2> images);
}
