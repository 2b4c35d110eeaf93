/*
 * Fields shared by the app's screens. Index i in bm, maskbit, seek and seek1 refers to the same
 * layer, and at most LAYERS layers fit.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Static hand-over between the screens: the picked image, the crop, and one slot per photo layer
 * of the editor (its original, its shaped copy and its two slider values, null until a slider
 * moves).
 */
public class Ronny_Redmond_Util {
    static final int LAYERS = 100;
    public static Uri selectedImageUri;
    public static boolean check;
    public static Bitmap bmp, bmpsticker;
    public static Bitmap[] bm = new Bitmap[LAYERS], maskbit = new Bitmap[LAYERS];
    public static Integer[] seek = new Integer[LAYERS], seek1 = new Integer[LAYERS];
}
