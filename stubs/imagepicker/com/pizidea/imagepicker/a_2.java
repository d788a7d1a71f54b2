// Stand-in for the image picker library's picker singleton (AndroidImagePicker), under the scrambled
// names the code calls: a() the instance, a(int) the select mode, a(boolean) whether the grid offers
// the camera, a(c_2)/a(e) the listeners, j() the images picked last. ImagesGridActivity reads the
// settings and hands back what the user picked.
package com.pizidea.imagepicker;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static a_2 instance;

    private int selectMode = MODE_SINGLE;
    private boolean showCamera;
    private List<com.pizidea.imagepicker.a.a_2> selectedImages = new ArrayList<com.pizidea.imagepicker.a.a_2>();
    private final List<c_2> pickListeners = new ArrayList<c_2>();
    private final List<e> pictureListeners = new ArrayList<e>();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(int mode) {
        this.selectMode = mode;
    }

    public void a(boolean show) {
        this.showCamera = show;
    }

    /**
     * This picker crops nothing, so a crop listener is never called.
     */
    public void a(b_2 listener) {
    }

    public void a(c_2 listener) {
        if (!pickListeners.contains(listener)) {
            pickListeners.add(listener);
        }
    }

    public void a(e listener) {
        if (!pictureListeners.contains(listener)) {
            pictureListeners.add(listener);
        }
    }

    public List<com.pizidea.imagepicker.a.a_2> j() {
        return selectedImages;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Keeps the images as the last pick and tells the pick listeners.
     */
    public void pickComplete(List<com.pizidea.imagepicker.a.a_2> images) {
        selectedImages = images;
        for (c_2 listener : new ArrayList<c_2>(pickListeners)) {
            listener.a(images);
        }
    }

    public void pictureTaken(String path) {
        for (e listener : new ArrayList<e>(pictureListeners)) {
            listener.a_(path);
        }
    }
}
