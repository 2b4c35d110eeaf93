/*
 * Decodes the file named by the "path" extra and shows it as the activity's only view; if the file
 * cannot be decoded, the view stays empty.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the JPEG that the editor has just saved, whose path arrives as the "path" extra.
 */
public class Ronny_Redmond_SaveImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
    }
}
