// Stand-in for photopicker (cc.dagger.photopicker), which no registry serves.
package cc.dagger.photopicker;

import cc.dagger.photopicker.picker.Load;

/** Entry point: init with an image loader (the pick screens need it), then load() to build a pick. */
public class PhotoPicker {
    private static PhotoPickerImageLoader imageLoader;

    /** Only the first call takes effect; the theme is not used by the stand-in. */
    public static synchronized void init(PhotoPickerImageLoader loader, Object theme) {
        if (imageLoader == null) {
            imageLoader = loader;
        }
    }

    static synchronized PhotoPickerImageLoader getImageLoader() {
        return imageLoader;
    }

    public static Load load() {
        return new Load();
    }
}
