/*
 * One-method callback that is passed a color as an int each time it is invoked.
 */
package ronny.redmond.transparentphotoframes.magic;

public interface Ronny_Redmond_OnColorChangedListener {
    void onColorChanged(int color);
}
