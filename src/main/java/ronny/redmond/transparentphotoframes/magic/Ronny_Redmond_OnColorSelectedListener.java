/*
 * Single-method callback whose implementers receive a color value as an int.
 */
package ronny.redmond.transparentphotoframes.magic;

public interface Ronny_Redmond_OnColorSelectedListener {
    void onColorSelected(int color);
}
