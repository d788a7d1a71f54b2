// Stand-in for the image picker library's picture-taken listener, under the scrambled name the code
// calls: the path of the photo the camera took.
package com.pizidea.imagepicker;

public interface e {

    void a_(String path);
}
