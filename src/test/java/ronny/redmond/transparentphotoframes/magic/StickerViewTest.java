/*
 * Robolectric tests of StickerView's touch handling, checked by rendering. Each test lays a
 * 100x100 opaque sticker out in a 400x400 view and touches it with Steps.touch events. It then
 * draws the view into a bitmap and reads whether a pixel is covered. A drag moves the sticker, a
 * drag from its corner scales and turns it, and a touch outside it is refused.
 */
package ronny.redmond.transparentphotoframes.magic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sticker1.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A 100x100 sticker centred in a 400x400 view: it covers 150..250 on both axes. */
    StickerView sticker() {
        StickerView sticker = new StickerView(activity);
        sticker.SetStickerBitmap(Steps.photo(100, 100));
        sticker.setOperationListener(new StickerView.OperationListener() {
            public void onDeleteClick() {
            }

            public void onEdit(StickerView stickerView) {
            }

            public void onTop(StickerView stickerView) {
            }
        });
        // Lays the view out at 400x400; the sticker centres in it.
        sticker.layout(0, 0, 400, 400);
        return sticker;
    }

    static boolean drawnAt(StickerView sticker, int x, int y) {
        sticker.setInEdit(false);
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(out));
        // The new bitmap starts transparent, so full alpha means the opaque sticker was drawn
        // there.
        return Color.alpha(out.getPixel(x, y)) == 255;
    }

    static void drag(StickerView sticker, float fromX, float fromY, float toX, float toY) {
        // The test fails unless the view takes the down event.
        assertTrue(sticker.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, fromX, fromY)));
        sticker.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_MOVE, toX, toY));
        sticker.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_UP, toX, toY));
    }

    @Test
    public void dragMovesTheSticker() {
        StickerView sticker = sticker();
        assertTrue(drawnAt(sticker, 200, 200));
        drag(sticker, 200, 200, 300, 200);
        // Moved 100 right, it covers 250..350 across: 340 is inside and 160 is outside.
        assertTrue(drawnAt(sticker, 340, 200));
        assertFalse(drawnAt(sticker, 160, 200));
    }

    @Test
    public void cornerHandleScalesAndTurnsAboutTheCentre() {
        StickerView sticker = sticker();
        sticker.setInEdit(true);
        // From the corner (50, 50) off the centre to (0, 141): twice as far, turned by 45 degrees.
        drag(sticker, 250, 250, 200, 341.42f);
        // Scaled to 200x200 and turned 45 degrees, it is a diamond reaching 141 from (200, 200).
        // (200, 70) is 130 above the centre, so it is inside; (110, 110) is 90 + 90 = 180 off, so
        // it is outside.
        assertTrue(drawnAt(sticker, 200, 70));
        assertFalse(drawnAt(sticker, 110, 110));
    }

    @Test
    public void touchOffTheStickerIsNotTaken() {
        StickerView sticker = sticker();
        sticker.setInEdit(true);
        // (20, 20) lies outside 150..250, so the view does not take the down event.
        assertFalse(sticker.dispatchTouchEvent(Steps.touch(MotionEvent.ACTION_DOWN, 20, 20)));
    }
}
