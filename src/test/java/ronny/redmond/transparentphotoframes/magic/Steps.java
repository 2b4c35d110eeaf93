/*
 * Test helpers that drive the app as a user would. launch starts the app from the manifest's
 * launcher, next follows the activity a screen just started, and editor opens the image editor
 * with prepared static state. jpeg, photo and touch build the files, bitmaps and touch events the
 * tests feed in. next reads Robolectric's record of started intents, so it must be called once per
 * started activity, in the order they started.
 */
package ronny.redmond.transparentphotoframes.magic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The steps a user takes, shared by the job tests. */
final class Steps {
    private Steps() {
    }

    /** Starts the app the way a phone does: its launcher intent, resolved from the manifest. */
    static Ronny_Redmond_Homepage launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by the name the manifest gives, so the cast below fails the test if
        // the launcher is not the home screen.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return (Ronny_Redmond_Homepage) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    /** Checks that from started type next, and starts it with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest started intent not yet taken; with none it is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the editor as the crop screen does, with a 400x400 opaque crop in Ronny_Redmond_Util.bmp. */
    static Ronny_Redmond_ImageEditor editor() {
        // Resets the static fields the editor reads, so nothing left by an earlier test carries
        // over.
        Ronny_Redmond_ImageEditor.view = null;
        Ronny_Redmond_Util.seek = new Integer[Ronny_Redmond_Util.LAYERS];
        Ronny_Redmond_Util.seek1 = new Integer[Ronny_Redmond_Util.LAYERS];
        Ronny_Redmond_Util.bmp = photo(400, 400);
        Ronny_Redmond_Util.check = true;
        Ronny_Redmond_ImageEditor editor = Robolectric.buildActivity(Ronny_Redmond_ImageEditor.class).setup().get();
        // Runs work the editor queued on the main looper during setup.
        idle();
        return editor;
    }

    static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Alpha 0xFF makes every pixel opaque, which StickerViewTest counts on.
        bitmap.eraseColor(0xFF336699);
        return bitmap;
    }

    /** Writes a width x height JPEG with the given EXIF orientation. */
    static File jpeg(File file, int width, int height, int orientation) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        photo(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The orientation tag is written into the finished JPEG afterwards, rewriting the file.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /** A touch event; xy holds x and y of each finger. */
    static MotionEvent touch(int action, float... xy) {
        // Two values per finger: (300, 200) gives one pointer; an odd last value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, buttons, device, edge flags, source
        // and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
