/*
 * Robolectric tests of saving an edited frame and of the My Work screen, driven through the app's
 * own buttons. Each test starts from the home screen or the editor with the Steps helpers and
 * follows each started activity with Steps.next. It then checks the files in the folder given by
 * folder(), which is where the save writes and where the grid reads. Files written by one step
 * show up in the grid only because myWork() launches a fresh home screen and grid after they are
 * written.
 */
package ronny.redmond.transparentphotoframes.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkTest {
    /**
     * External-storage folder named by the app_name string; saving writes here and the My Work
     * grid lists it.
     */
    static File folder() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /**
     * Launches the app anew on every call, so the grid is built from the files on disk at that
     * moment.
     */
    static GridView myWork() throws Exception {
        Ronny_Redmond_Homepage home = Steps.launch();
        home.findViewById(R.id.btnmywork).performClick();
        return (GridView) Steps.next(home, Ronny_Redmond_GridViewPhoto.class).findViewById(R.id.gridview);
    }

    @Test
    public void saveWritesTheWholeFrameAsAJpegAndShowsIt() throws Exception {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        File blocked = folder();
        // A plain file in the folder's place keeps the folder from being made, so the save must
        // fail: no activity starts and the failure toast shows.
        blocked.getParentFile().mkdirs();
        blocked.createNewFile();
        editor.findViewById(R.id.btnnext).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved..!", ShadowToast.getTextOfLatestToast());
        // With the blocking file gone, the same click succeeds and leaves exactly one file.
        blocked.delete();
        editor.findViewById(R.id.btnnext).performClick();
        File[] saved = folder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG has the frame layout's size, so the whole frame is captured, not just the
        // photo.
        assertEquals(editor.findViewById(R.id.framlayout).getWidth(), jpeg.getWidth());
        assertEquals(editor.findViewById(R.id.framlayout).getHeight(), jpeg.getHeight());
        Ronny_Redmond_SaveImage shown = Steps.next(editor, Ronny_Redmond_SaveImage.class);
        assertEquals(saved[0].getAbsolutePath(), shown.getIntent().getStringExtra("path"));
        // The save screen's content is a single ImageView, and it has loaded the saved file.
        assertNotNull(((ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());
    }

    @Test
    public void myWorkListsNewestFirstAndOpensTheTappedImage() throws Exception {
        // With no files yet, the grid is empty.
        assertEquals(0, myWork().getAdapter().getCount());
        File older = Steps.jpeg(new File(folder(), "Image-1.jpg"), 60, 40, ExifInterface.ORIENTATION_NORMAL);
        File newer = Steps.jpeg(new File(folder(), "Image-2.jpg"), 60, 40, ExifInterface.ORIENTATION_NORMAL);
        GridView grid = myWork();
        assertEquals(2, grid.getAdapter().getCount());
        // Image-2, written second, is at position 0 and Image-1 is at 1, so the newest comes
        // first.
        assertEquals(older.getAbsolutePath(), grid.getAdapter().getItem(1));
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());
        grid.performItemClick(null, 0, 0);
        Ronny_Redmond_DisplayImage one = Steps.next((Activity) grid.getContext(), Ronny_Redmond_DisplayImage.class);
        assertEquals(newer.getAbsolutePath(), one.getIntent().getStringExtra("filepath"));
    }

    @Test
    public void oneImageIsDeletedAfterYesKeptAfterNoAndShared() throws Exception {
        File image = Steps.jpeg(new File(folder(), "Image-1.jpg"), 60, 40, ExifInterface.ORIENTATION_NORMAL);
        GridView grid = myWork();
        grid.performItemClick(null, 0, 0);
        Ronny_Redmond_DisplayImage one = Steps.next((Activity) grid.getContext(), Ronny_Redmond_DisplayImage.class);

        // Here the btndelet button opens a share chooser wrapping an ACTION_SEND of the file's
        // URI, and btnshare below asks about deleting.
        one.findViewById(R.id.btndelet).performClick();
        Intent chooser = shadowOf(one).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        one.findViewById(R.id.btnshare).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's queued work so the dialog's choice has taken effect before the
        // file is checked.
        Steps.idle();
        assertTrue(image.exists());
        one.findViewById(R.id.btnshare).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle();
        assertFalse(image.exists());
        // After Yes, the screen goes back to a grid that is now empty.
        assertEquals(0, Steps.next(one, Ronny_Redmond_GridViewPhoto.class).adapter.getCount());

        // The back button also returns to the grid.
        one.findViewById(R.id.btnbac).performClick();
        Steps.next(one, Ronny_Redmond_GridViewPhoto.class);
    }
}
