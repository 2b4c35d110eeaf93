/*
 * Shows the chosen photo in a crop view and passes the cropped bitmap on through the shared
 * Ronny_Redmond_Util class. Ronny_Redmond_Util.selectedImageUri decides the source: a gallery URI,
 * or, when null, the temp.jpg file the camera wrote. Pressing next stores the crop in
 * Ronny_Redmond_Util.bmp. It then either opens the editor or returns RESULT_OK, depending on
 * Ronny_Redmond_Util.check. The back button and system back both lead to the home screen.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class Ronny_Redmond_CropImage extends Activity  {
    ImageButton btnnext1,btnback;
    CropImageView cropimage;
    int screenWidth, screenHeight;
    Bitmap bmp,bmp1;
    Uri selectedImageUri;
    private File mFileTemp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ronny_redmond_activity_cropimage);
        btnnext1 = (ImageButton) findViewById(R.id.btnnext1);
        cropimage = (CropImageView) findViewById(R.id.cropimage);
        btnback = (ImageButton) findViewById(R.id.btnback);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // finish() removes this screen before the home screen starts with CLEAR_TOP and
                // CLEAR_TASK; onBackPressed repeats the same steps.
                Intent intent = new Intent(Ronny_Redmond_CropImage.this, Ronny_Redmond_Homepage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
            }
        });
        DisplayMetrics displaymetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        // Homepage sets this URI for a gallery pick and clears it to null for a camera shot, so
        // null here means read temp.jpg.
        if (Ronny_Redmond_Util.selectedImageUri != null) {
            selectedImageUri = Ronny_Redmond_Util.selectedImageUri;
            try {
                bmp = Ronny_Redmond_AdjustBitmap.getCorrectlyOrientedImage(getApplicationContext(),
                        selectedImageUri, screenHeight);
                // Copying with mutable=true gives an editable ARGB_8888 bitmap. If decoding
                // throws, this screen closes with nothing cropped.
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
                finish();
                return;
            }
        } else {
            String state = android.os.Environment.getExternalStorageState();
            // This must match the location Homepage gives the camera: the external storage root
            // when mounted, otherwise the app's files directory. If the two drift apart, the
            // captured photo will not be found.
            if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
                mFileTemp = new File(android.os.Environment.getExternalStorageDirectory(),
                        "temp.jpg");
            }
            else {
                mFileTemp = new File(getFilesDir(), "temp.jpg");
            }
            bmp = Ronny_Redmond_AdjustBitmap.decodeFile(mFileTemp, screenHeight, screenWidth);
            bmp = Ronny_Redmond_AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        }
        cropimage.setImageBitmap(bmp);
        btnnext1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                bmp1 = cropimage.getCroppedImage();
                // The crop travels only through this shared static field; neither intent below
                // carries the image.
                Ronny_Redmond_Util.bmp= bmp1;
                // Homepage sets check to true on both of its result paths; when it is false, this
                // screen only reports RESULT_OK and closes.
                if(Ronny_Redmond_Util.check)
                {
                    Intent intent=new Intent(Ronny_Redmond_CropImage.this,Ronny_Redmond_ImageEditor.class);
                    startActivity(intent);
                }else
                {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(Ronny_Redmond_CropImage.this, Ronny_Redmond_Homepage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }
}
