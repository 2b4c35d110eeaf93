/*
 * Shows one saved image, read from the path in the "filepath" extra, and offers delete and share
 * actions plus a way back to the photo grid. An interstitial ad is requested on create and is
 * shown from either action only if it has finished loading. Going by the bindings, the view held
 * in btnshare runs the delete confirmation and the one held in btndelete sends the share intent.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Ronny_Redmond_DisplayImage extends Activity {
    ImageButton btnshare,btnback,btndelete;
    ImageView saveimage;
    File file;
    String p;
    InterstitialAd entryInterstitialAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ronny_redmond_activity_displayimage);

        entryInterstitialAd = new InterstitialAd(Ronny_Redmond_DisplayImage.this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        btnshare=(ImageButton)findViewById(R.id.btnshare);
        btndelete=(ImageButton)findViewById(R.id.btndelet);
        btnback=(ImageButton)findViewById(R.id.btnbac);
        saveimage=(ImageView)findViewById(R.id.saveimage);
        // Needs the "filepath" extra; getExtras() is null for an intent with no extras, so opening
        // this screen without one throws here.
        p=getIntent().getExtras().getString("filepath");
        BitmapFactory.Options bmOptions=new BitmapFactory.Options();
        // decodeFile returns null for a missing or undecodable file, which leaves the view empty.
        Bitmap bitmap= BitmapFactory.decodeFile(p, bmOptions);
        saveimage.setImageBitmap(bitmap);
        file=new File(p);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Ronny_Redmond_DisplayImage.this, Ronny_Redmond_GridViewPhoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
            }
        });

        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The ad is shown only if loading has completed; otherwise the delete dialog still
                // appears, without the ad.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

                AlertDialog.Builder alertDialog=new AlertDialog.Builder(Ronny_Redmond_DisplayImage.this);
                alertDialog.setTitle("Confirm Delete...");
                alertDialog.setMessage("Are you sure you want delete this?");
                alertDialog.setIcon(R.drawable.delete);
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        File fdelete = new File(p);
                        // The boolean from delete() is ignored, so the toast and the return to the
                        // grid happen even if nothing was removed. The grid lists the folder again
                        // in its onCreate, so a deleted file drops out.
                        fdelete.delete();
                        Toast.makeText(getApplicationContext(), "Delete Image in"+getResources().getString(R.string.app_name)+"in Sd card folder..!", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(Ronny_Redmond_DisplayImage.this,Ronny_Redmond_GridViewPhoto.class);
                        startActivity(intent);
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // NO closes the dialog and leaves the file untouched.
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            }
        });

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The share text is the app name and R.string.my_url followed directly by this
                // package name.
                String msg = "Download:-" +getResources().getString(R.string.app_name )+ "From This Link:-" + getResources().getString(R.string.my_url) + getPackageName();
                Uri imageuri = Uri.fromFile(file);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, msg);
                i.setType("text/plain");
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_STREAM , imageuri );
                startActivity(Intent.createChooser(i, "Share Using"));
                // The chooser is started before the ad check, so sharing goes ahead whether or not
                // an ad has loaded.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // System back does the same as the back button: finish this screen, then reopen the grid.
        Intent intent = new Intent(Ronny_Redmond_DisplayImage.this, Ronny_Redmond_GridViewPhoto.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

}
