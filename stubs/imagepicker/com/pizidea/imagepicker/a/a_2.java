// Stand-in for the image picker library's picked image item (ImageItem), under the scrambled names the
// code calls: field a is the image file's path.
package com.pizidea.imagepicker.a;

public class a_2 {

    public String a;

    public a_2(String path) {
        this.a = path;
    }
}
