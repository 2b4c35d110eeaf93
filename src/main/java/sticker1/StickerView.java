/*
 * One Matrix maps the bitmap to view coordinates. Drawing, hit tests and both gestures go through
 * it, and points() maps the corners and centre with it. Touch handling picks a mode on ACTION_DOWN
 * and applies each move as a delta from the last event. The OperationListener tells the owner
 * about delete, bring-to-front and edit requests.
 */
package sticker1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the whole frame: its bitmap, first centred, drawn under its own matrix. In edit
 * mode a frame is drawn round it with a delete handle at the top-left corner and a
 * scale-and-rotate handle at the bottom-right; dragging the body moves it. Touches that miss the
 * sticker and its handles are not taken, so the layers under it still get them.
 */
public class StickerView extends View {
	/**
	 * Owner callbacks. One must be set before a touch reaches the body or a handle, because
	 * onTouchEvent calls it directly.
	 */
	public interface OperationListener {
		void onDeleteClick();

		void onEdit(StickerView stickerView);

		void onTop(StickerView stickerView);
	}

	private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2;
	private final float handleRadius;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bitmap;
	private boolean inEdit;
	private OperationListener operationListener;
	private int mode = NONE;
	private float lastX, lastY;

	public StickerView(Context context) {
		super(context);
		// 15 dp in pixels: the radius of each handle, both as drawn and as hit area.
		handleRadius = 15 * context.getResources().getDisplayMetrics().density;
		paint.setStrokeWidth(2);
	}

	public void SetStickerBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Centres using the current size. Before layout that size is 0, so an 80 px bitmap sits at
		// -40. When onSizeChanged later adds half of a 320 px width, the bitmap moves to 120,
		// which is centred.
		matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Keeps the sticker's place relative to the centre, which puts a new sticker in the middle.
		matrix.postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
	}

	/** The four corners, top-left clockwise, then the centre, in view coordinates. */
	private float[] points() {
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, null);
		if (inEdit) {
			float[] p = points();
			paint.setColor(Color.WHITE);
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
			}
			paint.setColor(Color.RED);
			canvas.drawCircle(p[0], p[1], handleRadius, paint);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(p[4], p[5], handleRadius, paint);
		}
	}

	private boolean near(float x, float y, float px, float py) {
		return Math.hypot(x - px, y - py) <= handleRadius;
	}

	private boolean onBody(float x, float y) {
		// Maps the touch back through the inverse matrix, so the test follows the sticker's turn
		// and scale instead of an upright box.
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = {x, y};
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		float[] p = points();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The delete handle is tested first, so it wins where it overlaps the body. Handles
			// work only in edit mode.
			if (inEdit && near(x, y, p[0], p[1])) {
				mode = NONE;
				operationListener.onDeleteClick();
				return true;
			}
			if (inEdit && near(x, y, p[4], p[5])) {
				mode = SCALE_ROTATE;
			} else if (onBody(x, y)) {
				mode = MOVE;
				operationListener.onTop(this);
				if (!inEdit) {
					operationListener.onEdit(this);
				}
			} else {
				// Not taking ACTION_DOWN means the rest of this gesture goes to the views below.
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MOVE) {
				matrix.postTranslate(x - lastX, y - lastY);
			} else if (mode == SCALE_ROTATE) {
				// The handle's distance from the centre sets the scale, its turn about the centre the
				// rotation.
				float cx = p[8], cy = p[9];
				// Example: centre (100,100), last point (120,100), now (100,140). Distances of 20
				// and 40 give scale 2, and the angle changes by 90 degrees about the centre.
				float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
				double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
				matrix.postScale(scale, scale, cx, cy);
				matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			break;
		}
		// Kept from every event, ACTION_DOWN included, so the first move is measured from the
		// touch-down point.
		lastX = x;
		lastY = y;
		return true;
	}
}
