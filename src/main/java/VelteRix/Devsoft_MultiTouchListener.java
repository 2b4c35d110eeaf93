/*
 * Turns touch events on one view into translation, scale and rotation of that same view. A
 * one-finger anchor (startX, startY) and a two-finger start vector (startSpan) are kept in the
 * view's local coordinates, and each move is compared against them. The down, pointer-down and
 * pointer-up cases therefore have to arrive in that order, to set and then clear these values.
 */
package VelteRix;

import android.view.MotionEvent;
import android.view.View;

import ronny.redmond.transparentphotoframes.magic.Ronny_Redmond_ImageEditor;

/**
 * Lets a photo layer be dragged with one finger and scaled and turned with two. A touch down
 * selects the layer in the editor. Finger positions are read in the view's own coordinates and
 * measured against where the gesture started, so the view's own movement does not feed back.
 */
public class Devsoft_MultiTouchListener implements View.OnTouchListener {
	private float startX, startY;
	private Devsoft_Vector2D startSpan;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Ronny_Redmond_ImageEditor.currentView(view);
			startX = event.getX();
			startY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startSpan = span(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays starts a new drag from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			startX = event.getX(stays);
			startY = event.getY(stays);
			// Cleared so that a leftover two-finger move cannot scale against the span of an
			// earlier pair of fingers.
			startSpan = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1 && startSpan != null) {
				Devsoft_Vector2D current = span(event);
				float scale = view.getScaleX() * current.length() / startSpan.length();
				view.setScaleX(scale);
				view.setScaleY(scale);
				float angle = Devsoft_Vector2D.getAngle(new Devsoft_Vector2D(startSpan.x, startSpan.y), current);
				view.setRotation(view.getRotation() + angle);
			} else if (event.getPointerCount() == 1) {
				float[] delta = {event.getX() - startX, event.getY() - startY};
				// mapVectors applies the view's scale and rotation but not its translation, which
				// turns the local delta into a parent delta. With scale 1 and no turn, a down at
				// (100,100) and a move to (130,140) shift the view by (30, 40).
				view.getMatrix().mapVectors(delta);
				view.setTranslationX(view.getTranslationX() + delta[0]);
				view.setTranslationY(view.getTranslationY() + delta[1]);
			}
			break;
		}
		return true;
	}

	private static Devsoft_Vector2D span(MotionEvent event) {
		return new Devsoft_Vector2D(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}
}
