/*
 * Implements BitmapLoader; its constructor takes a launcher and keeps nothing.
 */
package app.utils;

import loader.BitmapLoader;

public class PickerHost implements BitmapLoader {
    public PickerHost(PictureSelectorLauncher launcher) {
    }
}
