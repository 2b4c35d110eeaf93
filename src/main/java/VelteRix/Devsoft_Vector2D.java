/*
 * A PointF that can scale itself to unit length in place and give the signed angle, in degrees,
 * from one vector to another.
 */
package VelteRix;

import android.graphics.PointF;

public class Devsoft_Vector2D extends PointF {

	public Devsoft_Vector2D(float x, float y){
		super(x, y);
	}

	/**
	 * Gives v2's angle minus v1's, without wrapping; v1=(1,0) and v2=(0,1) yield 90. Both
	 * arguments are normalized in place.
	 */
	public static float getAngle(Devsoft_Vector2D v1, Devsoft_Vector2D v2) {
		v1.normalize();
		v2.normalize();
		double angle1 = Math.atan2(v2.y, v2.x);
		double angle2 = Math.atan2(v1.y, v1.x);
		return (float)((180 / Math.PI) * (angle1 - angle2 ));
	}
	public void normalize(){
		float n = (float) Math.sqrt(x*x + y*y);
		x /= n;
		y /= n;
	}
}
