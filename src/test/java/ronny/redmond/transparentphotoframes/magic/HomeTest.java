/*
 * Robolectric tests cover the home screen and the path from a picked or photographed image through
 * cropping into the editor. They also cover the image decoding helpers and the menu. Images are
 * JPEG files made by Steps.jpeg and served through content or file Uris, so the app's own decoding
 * code runs.
 */
package ronny.redmond.transparentphotoframes.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Test
    public void launcherShowsFourButtonsAndTheBanner() throws Exception {
        Activity home = Steps.launch();
        for (int id : new int[]{R.id.btncamera, R.id.btngallery, R.id.btnmywork, R.id.menu, R.id.adView}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }

    /** A content Uri as the gallery hands back, serving the JPEG file. */
    static Uri galleryUri(final File jpeg) {
        // The hash of the file name serves only to keep the Uris of different files apart.
        Uri uri = Uri.parse("content://media/external/images/media/" + jpeg.getName().hashCode());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A fresh stream is needed for each open, because getCorrectlyOrientedImage opens the Uri
        // three times.
        shadowOf(resolver).registerInputStreamSupplier(uri, new Supplier<InputStream>() {
            public InputStream get() {
                try {
                    return new FileInputStream(jpeg);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return uri;
    }

    @Test
    public void galleryPhotoIsCroppedAndOpensTheEditorOrBackGoesHome() throws Exception {
        Ronny_Redmond_Homepage home = Steps.launch();
        home.findViewById(R.id.btncamera).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The button with id btncamera is the one that starts the gallery pick.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = Steps.jpeg(new File(home.getCacheDir(), "pick.jpg"), 300, 200, ExifInterface.ORIENTATION_NORMAL);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryUri(photo)));

        Ronny_Redmond_CropImage crop = Steps.next(home, Ronny_Redmond_CropImage.class);
        Steps.idle();
        crop.findViewById(R.id.btnnext1).performClick();
        Bitmap cropped = Ronny_Redmond_Util.bmp;
        // The 300x200 photo has no turn, so the crop stays wider than tall.
        assertTrue(cropped.getWidth() > cropped.getHeight());
        Ronny_Redmond_ImageEditor editor = Steps.next(crop, Ronny_Redmond_ImageEditor.class);
        // The editor takes the crop itself as its first layer, and its frame starts with three
        // children.
        assertSame(cropped, Ronny_Redmond_Util.bm[0]);
        assertEquals(3, ((ViewGroup) editor.findViewById(R.id.framlayout)).getChildCount());

        // Back from the crop screen goes to the home screen.
        crop.onBackPressed();
        assertEquals(Ronny_Redmond_Homepage.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's media scanner, which turns the camera's file:// output Uri into its own for old targets. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // Answers any call with the path's file Uri under EXTRA_STREAM; the other provider
            // methods do nothing.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void cameraPhotoIsTurnedUprightAndCropped() throws Exception {
        // Registered under the media authority so that the scanner call on the camera path reaches
        // this stub.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Ronny_Redmond_Homepage home = Steps.launch();
        home.findViewById(R.id.btngallery).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The JPEG is written where the capture intent asked for it, with an EXIF turn of 90
        // degrees.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Steps.jpeg(new File(output.getPath()), 300, 200, ExifInterface.ORIENTATION_ROTATE_90);
        // No data comes back, so the home screen must work from the output Uri it chose.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);

        Ronny_Redmond_CropImage crop = Steps.next(home, Ronny_Redmond_CropImage.class);
        Steps.idle();
        crop.findViewById(R.id.btnnext1).performClick();
        // A 300x200 shot turned 90 degrees is taller than wide, which shows that the EXIF turn was
        // applied.
        assertTrue(Ronny_Redmond_Util.bmp.getHeight() > Ronny_Redmond_Util.bmp.getWidth());
        Steps.next(crop, Ronny_Redmond_ImageEditor.class);
    }

    @Test
    public void pickedImageIsBoundedAndTurnedUpright() throws Exception {
        File file = Steps.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg"), 800, 600,
                ExifInterface.ORIENTATION_ROTATE_90);
        // The 800x600 image samples by 2 to 400x300, scales by 0.5 to 200x150, then turns to
        // 150x200.
        Bitmap upright = Ronny_Redmond_AdjustBitmap.getCorrectlyOrientedImage(
                RuntimeEnvironment.getApplication(), galleryUri(file), 200);
        assertEquals(150, upright.getWidth());
        assertEquals(200, upright.getHeight());
        Bitmap plain = Steps.photo(40, 20);
        file = Steps.jpeg(file, 40, 20, ExifInterface.ORIENTATION_NORMAL);
        // With normal orientation the helper returns the very same bitmap instance, not a copy.
        assertSame(plain, Ronny_Redmond_AdjustBitmap.adjustImageOrientation(file, plain));
    }

    @Test
    public void menuRatesOpensMoreAppsAndThePrivacyPage() throws Exception {
        Ronny_Redmond_Homepage home = Steps.launch();
        int[] items = {R.id.rateus, R.id.moreapp, R.id.privacy};
        Intent[] started = new Intent[3];
        for (int i = 0; i < 3; i++) {
            // The popup is reopened for each item, since tapping an item closes it.
            home.findViewById(R.id.menu).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(items[i]).performClick();
            assertFalse(popup.isShowing());
            started[i] = shadowOf(home).peekNextStartedActivity();
            assertNotNull(started[i]);
            if (i < 2) {
                // The first two started intents are consumed so that the next peek sees the new
                // one; the third stays for Steps.next.
                shadowOf(home).getNextStartedActivity();
            }
        }
        // Rate opens the store details page for this package, and more apps opens the URL in the
        // more string.
        assertEquals("market://details?id=" + home.getPackageName(), started[0].getDataString());
        assertEquals(home.getString(R.string.more), started[1].getDataString());
        Ronny_Redmond_WebViewactivity privacy = Steps.next(home, Ronny_Redmond_WebViewactivity.class);
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        // The privacy activity's only child is the WebView, which loaded the privacy string.
        assertEquals(home.getString(R.string.privacy), shadowOf(page).getLastLoadedUrl());
    }
}
