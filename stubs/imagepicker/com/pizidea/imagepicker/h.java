// Stand-in for the image picker library's Glide-backed image presenter, under the scrambled name the
// code calls.
package com.pizidea.imagepicker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class h implements f {

    @Override
    public void onPresentImage(ImageView imageView, String path, int size) {
        Glide.with(imageView.getContext())
                .load(new File(path))
                .override(size, size)
                .centerCrop()
                .into(imageView);
    }
}
