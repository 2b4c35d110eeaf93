/*
 * Robolectric tests with native graphics open the editor through Steps and drive it only by
 * clicks, slider changes and synthetic touches. They then check the frame's children, the layer
 * bitmaps, alpha and slider state. The helpers assume the first photo layer is child 2 of the
 * frame, and that later stickers and photo layers are appended after it in the order they are
 * added.
 */
package ronny.redmond.transparentphotoframes.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import VelteRix.Devsoft_MultiTouchListener;
import sticker1.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    static ViewGroup frame(Activity editor) {
        return (ViewGroup) editor.findViewById(R.id.framlayout);
    }

    /**
     * Valid only for layers that are ImageViews showing a BitmapDrawable, as the photo layers here
     * are.
     */
    static Bitmap layerBitmap(View layer) {
        return ((BitmapDrawable) ((ImageView) layer).getDrawable()).getBitmap();
    }

    /** Opens the row behind button and taps its entry at position. */
    static void tapRow(Activity editor, int button, int row, int position) {
        RecyclerView list = (RecyclerView) editor.findViewById(row);
        // The button toggles its row, so it is clicked only while the row is hidden.
        if (!list.isShown()) {
            editor.findViewById(button).performClick();
        }
        assertTrue(list.isShown());
        // Lets the list lay out, because findViewHolderForAdapterPosition finds no holder for a
        // position that has no view yet.
        Steps.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void select(View layer) {
        // A touch down is what makes a layer the editor's current one, which the shape and slider
        // steps then act on.
        layer.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, 100, 100));
    }

    @Test
    public void editorOpensOnTheBackgroundWithTheCropAsASoftHalfTransparentLayer() {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        BitmapDrawable background = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageView1)).getDrawable();
        assertEquals(320, background.getBitmap().getWidth());
        View layer = frame(editor).getChildAt(2);
        assertEquals(0.5f, layer.getAlpha(), 0.001f);
        Bitmap soft = layerBitmap(layer);
        // Near the corner the alpha stays under 8 while the middle is fully opaque, so the layer
        // has a soft edge rather than a hard one.
        assertTrue(Color.alpha(soft.getPixel(2, 2)) < 8);
        assertEquals(255, Color.alpha(soft.getPixel(200, 200)));
        for (int id : new int[]{R.id.recyclerview, R.id.recycler_viewshap1, R.id.recycler_viewsticker, R.id.seekbar1,
                R.id.seekbar2, R.id.txtno, R.id.txtnum}) {
            // All rows, sliders and their labels start hidden.
            assertFalse(editor.findViewById(id).isShown());
        }
    }

    @Test
    public void backgroundRowReplacesTheBackground() {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        tapRow(editor, R.id.btntheam, R.id.recyclerview, 1);
        Bitmap background = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
        // Entry 1's picture reads about 0xcc in red at (10,10), allowing 4 either way.
        assertEquals(0xcc, Color.red(background.getPixel(10, 10)), 4);
        editor.findViewById(R.id.btntheam).performClick();
        assertFalse(editor.findViewById(R.id.recyclerview).isShown());
    }

    @Test
    public void shapeRowCutsTheSelectedLayer() {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        View layer = frame(editor).getChildAt(2);
        select(layer);
        tapRow(editor, R.id.btnshap, R.id.recycler_viewshap1, 0);
        Bitmap cut = layerBitmap(layer);
        // The shape clears the corner and leaves the middle opaque, and the pixel at (100,200) is
        // exactly 0xFF336699.
        assertEquals(0, Color.alpha(cut.getPixel(30, 30)));
        assertEquals(255, Color.alpha(cut.getPixel(200, 200)));
        assertEquals(0xFF336699, cut.getPixel(100, 200));
    }

    @Test
    public void stickersTakeEditModeInTurnAndTheDeleteHandleRemovesThem() {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        tapRow(editor, R.id.btnsticker, R.id.recycler_viewsticker, 0);
        tapRow(editor, R.id.btnsticker, R.id.recycler_viewsticker, 1);
        Steps.idle();
        StickerView first = (StickerView) frame(editor).getChildAt(3);
        StickerView second = (StickerView) frame(editor).getChildAt(4);
        // A point eight pixels up and left of the top-left corner of an 80 px sticker centred in
        // the view. It lies outside the body but about 11.3 px from the corner, within the handle
        // radius.
        float left = (first.getWidth() - 80) / 2f - 8, top = (first.getHeight() - 80) / 2f - 8;

        // The first sticker is not in edit mode, so it has no handles and the point misses its
        // body. The newest sticker is in edit mode and deletes itself, leaving 4 children.
        assertFalse(first.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, left, top)));
        assertTrue(second.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, left, top)));
        assertEquals(4, frame(editor).getChildCount());

        // Touching the first sticker's body puts it in edit mode, so its delete handle now
        // answers.
        assertTrue(first.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, left + 40, top + 40)));
        first.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_UP, left + 40, top + 40));
        assertTrue(first.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, left, top)));
        assertEquals(3, frame(editor).getChildCount());
    }

    @Test
    public void textWithAFontAndAColourIsSavedAsASticker() {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        editor.findViewById(R.id.btntext).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        Steps.idle();
        TextView input = (TextView) textDialog.findViewById(R.id.input);
        // Clicking the text field opens a name dialog. Cancelling must close only that dialog, not
        // the text dialog or the editor.
        input.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Steps.idle();
        assertFalse(editor.isFinishing());
        assertTrue(textDialog.isShowing());
        input.performClick();
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("Hello");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle();
        assertEquals("Hello", input.getText().toString());

        Spinner fonts = (Spinner) textDialog.findViewById(R.id.spinnerfontstyle);
        assertEquals(2, fonts.getAdapter().getCount());
        fonts.setSelection(1);
        Steps.idle();
        assertNotNull(input.getTypeface());

        textDialog.findViewById(R.id.btncolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Steps.idle();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The bottom-left of the saturation-brightness square is zero brightness, so OK yields
        // black.
        square.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, 0, square.getHeight()));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle();
        assertEquals(Color.BLACK, input.getCurrentTextColor());

        Steps.idle();
        textDialog.findViewById(R.id.save).performClick();
        assertTrue(frame(editor).getChildAt(3) instanceof StickerView);
        // The sticker bitmap is made at the text view's own size.
        assertEquals(input.getWidth(), Ronny_Redmond_Util.bmpsticker.getWidth());
        assertEquals(input.getHeight(), Ronny_Redmond_Util.bmpsticker.getHeight());
        assertFalse(textDialog.isShowing());
    }

    @Test
    public void anotherPhotoFromTheGalleryIsCroppedIntoANewLayer() throws Exception {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        editor.findViewById(R.id.btnselectpic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btngellary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        File photo = Steps.jpeg(new File(editor.getCacheDir(), "more.jpg"), 120, 90, ExifInterface.ORIENTATION_NORMAL);
        // The editor then starts cropping with request code 555. Forwarding the crop's result code
        // with no data adds a layer whose bitmap fills slot 1.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(HomeTest.galleryUri(photo)));

        ShadowActivity.IntentForResult cropping = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(555, cropping.requestCode);
        Ronny_Redmond_CropImage crop = org.robolectric.Robolectric.buildActivity(Ronny_Redmond_CropImage.class,
                cropping.intent).setup().get();
        Steps.idle();
        crop.findViewById(R.id.btnnext1).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(editor).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), null);
        assertEquals(4, frame(editor).getChildCount());
        assertEquals(Ronny_Redmond_Util.bmp, Ronny_Redmond_Util.bm[1]);
    }

    @Test
    public void eachPhotoLayerKeepsItsOwnBlurAndOpacityPastAStickerBetween() {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        View first = frame(editor).getChildAt(2);
        editor.setSticker(0);
        Ronny_Redmond_Util.bmp = Steps.photo(400, 400);
        // Adds a second photo layer from Util.bmp while a sticker sits between the two layers, so
        // the new layer lands at child 4.
        editor.onActivityResult(111, Activity.RESULT_OK, null);
        View second = frame(editor).getChildAt(4);
        editor.findViewById(R.id.btnmywork).performClick();
        SeekBar blur = (SeekBar) editor.findViewById(R.id.seekbar1), alpha = (SeekBar) editor.findViewById(R.id.seekbar2);
        assertTrue(blur.isShown() && alpha.isShown());

        select(first);
        int before = layerBitmap(first).getPixel(30, 100);
        // Blur rebuilds the layer's bitmap, so the sampled pixel changes.
        blur.setProgress(10);
        assertNotEquals(before, layerBitmap(first).getPixel(30, 100));
        alpha.setProgress(80);
        assertEquals(0.8f, first.getAlpha(), 0.001f);
        assertEquals("80%", ((TextView) editor.findViewById(R.id.txtnum)).getText().toString());

        select(second);
        // A layer whose sliders were never moved shows 50 for blur.
        assertEquals(50, blur.getProgress());
        blur.setProgress(30);
        alpha.setProgress(20);
        assertEquals(0.2f, second.getAlpha(), 0.001f);
        select(first);
        // Selecting the first layer again brings back its own 10 and 80, and the second layer's
        // change has left its alpha untouched.
        assertEquals(10, blur.getProgress());
        assertEquals(80, alpha.getProgress());
        assertEquals(0.8f, first.getAlpha(), 0.001f);
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndTurn() {
        Ronny_Redmond_ImageEditor editor = Steps.editor();
        View layer = frame(editor).getChildAt(2);
        Devsoft_MultiTouchListener listener = new Devsoft_MultiTouchListener();
        // The transform is the identity, so the finger's 30, 40 move becomes the same translation.
        listener.onTouch(layer, Steps.touch(MotionEvent.ACTION_DOWN, 100, 100));
        listener.onTouch(layer, Steps.touch(MotionEvent.ACTION_MOVE, 130, 140));
        assertEquals(30, layer.getTranslationX(), 0.01);
        assertEquals(40, layer.getTranslationY(), 0.01);

        // A second finger down at pointer index 1 starts a 100 px horizontal span.
        listener.onTouch(layer, Steps.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        // The span grows to 200 px with no turn: scale is 1 × 200 / 100 = 2 and rotation stays 0.
        listener.onTouch(layer, Steps.touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        assertEquals(2, layer.getScaleX(), 0.01);
        assertEquals(0, layer.getRotation(), 0.01);

        listener.onTouch(layer, Steps.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        // The span turns from horizontal to vertical at the same length, so rotation gains 90 and
        // scale stays 2.
        listener.onTouch(layer, Steps.touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
        assertEquals(90, layer.getRotation(), 0.01);
        assertEquals(2, layer.getScaleX(), 0.01);
    }
}
