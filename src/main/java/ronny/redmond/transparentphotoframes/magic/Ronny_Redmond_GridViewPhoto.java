/*
 * Lists the image files saved in the app's folder on external storage and shows them in a grid
 * through Ronny_Redmond_ImageAdapter, in descending path order. Tapping a cell opens
 * Ronny_Redmond_DisplayImage with that file's path, and back returns to the home screen. The list
 * is built once in onCreate, so the grid shows the folder as it was when this screen was created.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Ronny_Redmond_GridViewPhoto extends Activity {
    GridView gridview;
    File file;
    ArrayList<String>f;
    File[] listFile;
    ImageButton btnback;
    Ronny_Redmond_ImageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ronny_redmond_activity_gridviewphoto);
        AdView banAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);
        gridview=(GridView)findViewById(R.id.gridview);
        btnback=(ImageButton)findViewById(R.id.btnback);
        f = new ArrayList<String>();
        // The list must be filled before the adapter is built, since the adapter receives it at
        // construction.
        getFromSdcard();
        adapter = new Ronny_Redmond_ImageAdapter(Ronny_Redmond_GridViewPhoto.this, f);
        gridview.setAdapter(adapter);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Ronny_Redmond_GridViewPhoto.this, Ronny_Redmond_Homepage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Intent i = new Intent(Ronny_Redmond_GridViewPhoto.this, Ronny_Redmond_DisplayImage.class);
                // The "filepath" key must match the one Ronny_Redmond_DisplayImage reads.
                i.putExtra("filepath", f.get(position));
                startActivity(i);
            }
        });


    }

    /**
     * Fills f with absolute paths from that folder. A missing or unreadable folder leaves f empty.
     */
    public void getFromSdcard()
    {
        // The folder is named by the R.string.app_name string, so changing that resource changes
        // where images are looked for.
        file= new File(android.os.Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.app_name));
        if (file.isDirectory())
        {
            listFile = file.listFiles();
            // listFiles() returns null on an I/O error, which the loop condition guards against.
            for (int i = 0; listFile != null && i < listFile.length; i++)
            {
                f.add(listFile[i].getAbsolutePath());
                Collections.sort(f);
                // Because it is re-sorted after each add, the list ends in descending string
                // order, e.g. /x/b.jpg before /x/a.jpg.
                Collections.sort(f, Collections.reverseOrder());
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(Ronny_Redmond_GridViewPhoto.this, Ronny_Redmond_Homepage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }
}
