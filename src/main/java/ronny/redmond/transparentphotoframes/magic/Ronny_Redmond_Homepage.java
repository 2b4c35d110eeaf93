/*
 * Home screen that starts picking from the gallery, taking a photo and browsing saved work, and
 * opens a popup menu with rating, more-apps and privacy links. It fixes the temp.jpg location the
 * camera writes to and loads banner and interstitial ads. When a pick or capture returns
 * RESULT_OK, onActivityResult records the source in Ronny_Redmond_Util (a gallery URI, or null for
 * temp.jpg). It then sets check and starts Ronny_Redmond_CropImage, which reads both.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class Ronny_Redmond_Homepage extends Activity {
    ImageButton btncamera , btngallery ,btnmywork,btnmenu;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_GALLERY = 2;
    /**
     * Static and public so the temp.jpg location can be reached without this instance; it is
     * reassigned on every onCreate.
     */
    public static File mFileTemp;
    Uri selectedImageUri;
    InterstitialAd entryInterstitialAd;
    ImageLoader imgLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ronny_redmond_activity_homepage);

        entryInterstitialAd = new InterstitialAd(Ronny_Redmond_Homepage.this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);


        AdView banAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);

        btncamera=(ImageButton)findViewById(R.id.btncamera);
        btngallery=(ImageButton)findViewById(R.id.btngallery);
        btnmywork=(ImageButton)findViewById(R.id.btnmywork);
        btnmenu=(ImageButton)findViewById(R.id.menu);

        String state = android.os.Environment.getExternalStorageState();
        // Same rule Ronny_Redmond_CropImage uses to find the photo: the external storage root when
        // mounted, otherwise the app's files directory.
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(android.os.Environment.getExternalStorageDirectory(),
                    "temp.jpg");
        }
        else {
            mFileTemp = new File(getFilesDir(), "temp.jpg");
        }
        btncamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Going by the code, the view held in btncamera opens the gallery picker.
                Intent it_gallary = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(it_gallary, RESULT_FROM_GALLERY);

                // The ad is shown only if it has already loaded, and only after the picker has
                // been started.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });
        btngallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // On a device without a camera nothing is launched, though the ad can still show.
                if (getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA)) {
                    Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full photo to temp.jpg, so the
                    // returned intent's data is not used for this request.
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mFileTemp));
                    startActivityForResult(cameraintent, RESULT_FROM_CAMERA);
                }

                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        btnmywork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {

                Intent intent=new Intent(Ronny_Redmond_Homepage.this,Ronny_Redmond_GridViewPhoto.class);
                startActivity(intent);

                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        btnmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LayoutInflater inflate = (LayoutInflater) Ronny_Redmond_Homepage.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final PopupWindow pwindow= new PopupWindow();
                // PopupWindow closes on outside touches only when a background is set, and this
                // empty BitmapDrawable provides one.
                pwindow.setBackgroundDrawable(new BitmapDrawable());
                View root = inflate.inflate(R.layout.ronny_redmond_menu_dialog, null);
                pwindow.setContentView(root);

                TextView rate=(TextView)root.findViewById(R.id.rateus);
                TextView moreaap=(TextView)root.findViewById(R.id.moreapp);
                TextView privacy=(TextView)root.findViewById(R.id.privacy);
                rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Opens this app's store listing through a market: URI built from the
                        // running package name.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                        pwindow.dismiss();
                    }
                });
                moreaap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pwindow.dismiss();
                        // R.string.more holds the URL that a browser or matching app opens.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                        startActivity(browserIntent);
                    }
                });
                privacy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pwindow.dismiss();
                        Intent i = new Intent(Ronny_Redmond_Homepage.this, Ronny_Redmond_WebViewactivity.class);
                        startActivity(i);
                    }
                });
                pwindow.setFocusable(true);
                pwindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                pwindow.setOutsideTouchable(true);
                // Placed relative to the window holding v, at the top right with 50-pixel offsets
                // on each axis.
                pwindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 50, 50);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK is handled; a cancelled pick or capture leaves the shared state as it was
        // and stays on this screen.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case RESULT_FROM_GALLERY:
                    // For a gallery pick, the chosen image's content URI comes back in the
                    // intent's data.
                    selectedImageUri = data.getData();
                    Ronny_Redmond_Util.selectedImageUri = selectedImageUri;
                    Ronny_Redmond_Util.check = true;
                    Intent newIntent2 = new Intent(Ronny_Redmond_Homepage.this,Ronny_Redmond_CropImage.class);
                    startActivity(newIntent2);
                    break;

                case RESULT_FROM_CAMERA:
                    // Clearing the URI matters: otherwise a gallery URI left from an earlier pick
                    // would make the crop screen ignore the new photo.
                    Ronny_Redmond_Util.selectedImageUri = null;
                    // check=true makes the crop screen go on to Ronny_Redmond_ImageEditor instead
                    // of returning a result.
                    Ronny_Redmond_Util.check = true;
                    Intent newIntent1 = new Intent(Ronny_Redmond_Homepage.this,Ronny_Redmond_CropImage.class);
                    startActivity(newIntent1);
                    break;

                default:
                    break;
            }

    }

}
