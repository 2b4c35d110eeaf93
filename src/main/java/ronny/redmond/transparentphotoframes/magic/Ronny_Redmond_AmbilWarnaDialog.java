package ronny.redmond.transparentphotoframes.magic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker: a swatch of the new colour over sliders for hue, saturation and value, and
 * alpha when it is supported. OK hands the colour to onOk; Cancel or back calls onCancel.
 */
public class Ronny_Redmond_AmbilWarnaDialog {
    public interface OnAmbilWarnaListener {
        void onOk(Ronny_Redmond_AmbilWarnaDialog dialog, int color);

        void onCancel(Ronny_Redmond_AmbilWarnaDialog dialog);
    }

    final AlertDialog dialog;
    final float[] hsv = new float[3];
    int alpha;
    final View swatch;

    public Ronny_Redmond_AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
                                          final OnAmbilWarnaListener listener) {
        Color.colorToHSV(color, hsv);
        alpha = supportsAlpha ? Color.alpha(color) : 0xff;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        addSlider(layout, 0, 360, hsv[0]);
        addSlider(layout, 1, 100, hsv[1] * 100);
        addSlider(layout, 2, 100, hsv[2] * 100);
        if (supportsAlpha) {
            addSlider(layout, 3, 255, alpha);
        }
        showColor();
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(Ronny_Redmond_AmbilWarnaDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(Ronny_Redmond_AmbilWarnaDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        listener.onCancel(Ronny_Redmond_AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    /** Slider 0 is the hue in degrees, 1 and 2 saturation and value in percent, 3 the alpha. */
    private void addSlider(LinearLayout layout, final int part, int max, float value) {
        SeekBar slider = new SeekBar(layout.getContext());
        slider.setMax(max);
        slider.setProgress(Math.round(value));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (part == 3) {
                    alpha = progress;
                } else {
                    hsv[part] = part == 0 ? progress : progress / 100f;
                }
                showColor();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(slider);
    }

    int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private void showColor() {
        swatch.setBackgroundColor(getColor());
    }

    public void show() {
        dialog.show();
    }
}
