// Stand-in for the image picker's settings entry: the same settings as the picker singleton a_2.
package com.pizidea.imagepicker;

public class PickerSettings {

    private static final PickerSettings instance = new PickerSettings();

    public static PickerSettings getInstance() {
        return instance;
    }

    public void setSelectMode(int mode) {
        a_2.a().a(mode);
    }

    public void setShowCamera(boolean show) {
        a_2.a().a(show);
    }
}
