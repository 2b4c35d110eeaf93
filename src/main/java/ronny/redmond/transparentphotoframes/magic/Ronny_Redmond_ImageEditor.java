/*
 * Runs the photo editing screen: each picked photo becomes a draggable layer stacked over a
 * background image inside a FrameLayout, and text or asset stickers are added on top as
 * StickerViews. A photo layer enters through the shared Ronny_Redmond_Util fields: its bitmap is
 * read from Util.bmp, stored in slot i of Util.bm and Util.maskbit, and tagged with that slot so
 * later edits can find it. Selecting a layer through the static currentView sets view and pos, and
 * the shape panel and the two sliders then rewrite that slot's masked bitmap, blur and alpha. New
 * photos come from the camera or gallery, pass through the crop activity and come back through
 * onActivityResult. The save button captures the frame, writes it as a JPEG and opens the save
 * screen.
 */
package ronny.redmond.transparentphotoframes.magic;

import VelteRix.Devsoft_MultiTouchListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import sticker1.StickerView;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Keeps the editor state in fields because the panel toggles, slider listeners and dialog
 * callbacks all read and write it between separate events.
 */
public class Ronny_Redmond_ImageEditor extends Activity {	  
	 /**
	  * Asset file names under the Images folder; setBackgroundImage indexes this array with the
	  * position it is given.
	  */
	 String[] imagList = null;
	 /**
	  * Asset file names under the Sticker folder; setSticker indexes this array with the position
	  * it is given.
	  */
	 String[] stickerimag = null;
	 Bitmap bmp1,bmp11,bit,bitmap;
	 RecyclerView recycler_view,recycler_viewshap,recycler_viewsticker;
	 RecyclerView.LayoutManager mLayoutManager,mLayoutManager1,mLayoutManager2;
	 ArrayList<String> alImage,stickerImage,font_style;
	 Ronny_Redmond_HLVAdapter adapter;
	 Ronny_Redmond_StickerAdapter adapter2;
	 /**
	  * Static so the slider listeners can reuse the layer chosen through the static currentView;
	  * it is reassigned from view on every slider change.
	  */
	 public static ImageView img;
     ImageButton btnback,btntheam,btnopcity,btnselectpic,btnshap,btntext,btnsticker,btnnext;
	 Uri selectedImageUri;
	 protected static final int PICK_CONTACT_REQUEST = 222,PICK_TEXT_REQUEST = 444;
	 Bitmap bitmap11=null;
	 public static File mFileTemp,file;
	 ImageView imageView1,imageView2;
	 /**
	  * Photo layers and stickers in the order they were added; sticker delete and onTop edit this
	  * list.
	  */
	 private static ArrayList<View> mViews;
	 /**
	  * The layer last passed to currentView, or null until a layer has been selected; the sliders
	  * and setShape act only on this view.
	  */
	 static View view;
	 /**
	  * bg, st, sp and seak are set to 1 while their panel is open. Opening one panel resets the
	  * other three to 0, so the next press on any other button opens its panel at once. i is the
	  * next free slot in the Util arrays and grows by one per added photo.
	  */
	 int bg=0,st=0,sp=0,seak=0,i=0;
     InputStream is;
     LinearLayout layout;
     /**
      * Handed to the shape adapter. Both this array and shapelist hold 15 entries, so a position
      * from 0 to 14 is valid for either.
      */
     int[] list={R.drawable.a,R.drawable.b,R.drawable.c,R.drawable.d,R.drawable.e,R.drawable.f,R.drawable.g,
   		   R.drawable.h,R.drawable.i,R.drawable.j,R.drawable.k,R.drawable.l,R.drawable.m,R.drawable.n,
   		   R.drawable.o};
     /**
      * Request codes for the camera and gallery intents; onActivityResult switches on them.
      */
     public static final int RESULT_FROM_CAMERA = 1,RESULT_FROM_GALLERY = 	2;
     Ronny_Redmond_ShapAdapter shapadpter;
     /**
      * Masks read by setShape. Each is scaled to the selected layer's size and used as an alpha
      * mask.
      */
     int shapelist[]={R.drawable.aaa,R.drawable.bbb,R.drawable.ccc,R.drawable.ddd,R.drawable.eee,R.drawable.fff,R.drawable.ggg,
		      R.drawable.hhh,R.drawable.iii,R.drawable.jjj,R.drawable.kkk,R.drawable.lll,R.drawable.mmm,R.drawable.nnn,
		      R.drawable.ooo};
 	 TextView txtno,txtnum;
 	 Bitmap bm;
 	 static int pos;
 	 private StickerView mCurrentView;
 	 private LinearLayout colorLayout;
     /**
      * Starting colour of the colour picker. onOk replaces it, so the picker reopens on the last
      * colour chosen.
      */
     private int currentColor;
 	 RelativeLayout.LayoutParams layoutparam;
 	 private FrameLayout frameLayout;
 	 int height,width;
 	 InterstitialAd entryInterstitialAd;
 	 /**
 	  * Static so currentView, which is static, can restore them for the selected layer.
 	  */
 	 static SeekBar seekbar1,seekbar2;
 	 String[] liststyle=null;
 	 Ronny_Redmond_FontStyleAdapter fontadapter;
 	 TextView input;
     @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.ronny_redmond_activity_imageeditor);
	        
	        // The interstitial starts loading here, so it may be ready by the time the save button
	        // checks isLoaded.
	        entryInterstitialAd = new InterstitialAd(Ronny_Redmond_ImageEditor.this);
	        entryInterstitialAd.setAdUnitId(
	    	    getString(R.string.interstitial));
	    		
	    		AdRequest adRequest = new AdRequest.Builder().build();				
	    		entryInterstitialAd.loadAd(adRequest);
	    		
	    		recycler_view = (RecyclerView) findViewById(R.id.recyclerview);
	    		recycler_viewshap = (RecyclerView) findViewById(R.id.recycler_viewshap1);
	    		recycler_viewsticker = (RecyclerView) findViewById(R.id.recycler_viewsticker);
	    		
	    		btnnext= (ImageButton) findViewById(R.id.btnnext);
	    		btntheam= (ImageButton) findViewById(R.id.btntheam);
	    		btnselectpic= (ImageButton) findViewById(R.id.btnselectpic);
	    		btnshap = (ImageButton) findViewById(R.id.btnshap);
	    		btnsticker= (ImageButton) findViewById(R.id.btnsticker);
	    		btntext= (ImageButton) findViewById(R.id.btntext);
	    		btnopcity =(ImageButton) findViewById(R.id.btnmywork);
	    		
	    		
	    		
	    		imageView1 = (ImageView) findViewById(R.id.imageView1);
		        imageView2 = (ImageView) findViewById(R.id.imageView2);
		        
		        
		        frameLayout=(FrameLayout)findViewById(R.id.framlayout);
		        seekbar2= (SeekBar)findViewById(R.id.seekbar2);
			    seekbar1= (SeekBar)findViewById(R.id.seekbar1);
		       
			    btnback = (ImageButton) findViewById(R.id.btnback);
	    		txtno=(TextView)findViewById(R.id.txtno);
	    		txtnum=(TextView)findViewById(R.id.txtnum);
	    		layout=(LinearLayout)findViewById(R.id.linerlayout);
	    		mViews = new ArrayList<View>();
	    		currentColor = ContextCompat.getColor(Ronny_Redmond_ImageEditor.this, R.color.colorAccent);


	        	// Screen size in pixels, read once when the activity is created.
	        	DisplayMetrics displayMetrics = new DisplayMetrics();
	     		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	     	    height = displayMetrics.heightPixels;
	     		width = displayMetrics.widthPixels;
	  
	     		// If listing an asset folder fails, the array stays null and only the stack trace
	     		// is printed.
	     		try {
		            imagList = getAssets().list("Images");
		        } catch (IOException e1) {
		            e1.printStackTrace();
		        }
		        alImage = new ArrayList<String>(Arrays.asList(imagList));
		        
		        
		        try {
		            stickerimag = getAssets().list("Sticker");
		        } catch (IOException e1) {
		            e1.printStackTrace();
		        }
		        stickerImage = new ArrayList<String>(Arrays.asList(stickerimag));	
				try {
					// Shows the first bundled background. If that asset can't be opened, onCreate
					// returns here, and none of the panels or buttons below are set up.
					Drawable d=Drawable.createFromStream(getAssets().open("Images/01.jpg"), null);
					imageView1.setImageDrawable(d);
				} catch (IOException e) {
					return;
				}
		        
		        
				try {
		            liststyle = getAssets().list("FontStyle");
		        } catch (IOException e1) {
		            e1.printStackTrace();
		        }
		        font_style = new ArrayList<String>(Arrays.asList(liststyle));	
		
		        
		        
		        // Background, shape and sticker pickers share one setup: a fixed-size horizontal
		        // list whose adapter receives this activity.
		        recycler_view.setHasFixedSize(true);
				mLayoutManager = new LinearLayoutManager(Ronny_Redmond_ImageEditor.this, LinearLayoutManager.HORIZONTAL, false);
				recycler_view.setLayoutManager(mLayoutManager);
		        adapter = new Ronny_Redmond_HLVAdapter(Ronny_Redmond_ImageEditor.this,imagList );
		        recycler_view.setAdapter(adapter);

		        
		        
		        recycler_viewshap.setHasFixedSize(true);
				mLayoutManager1 = new LinearLayoutManager(Ronny_Redmond_ImageEditor.this, LinearLayoutManager.HORIZONTAL, false);
				recycler_viewshap.setLayoutManager(mLayoutManager1);
		        shapadpter = new Ronny_Redmond_ShapAdapter(Ronny_Redmond_ImageEditor.this, list );
		        recycler_viewshap.setAdapter(shapadpter);

		        
		        recycler_viewsticker.setHasFixedSize(true);
				mLayoutManager2 = new LinearLayoutManager(Ronny_Redmond_ImageEditor.this, LinearLayoutManager.HORIZONTAL, false);
				recycler_viewsticker.setLayoutManager(mLayoutManager2);
		        adapter2 = new Ronny_Redmond_StickerAdapter(Ronny_Redmond_ImageEditor.this,stickerimag );
		        recycler_viewsticker.setAdapter(adapter2);
		      
				
				

				// Util.bmp must already hold a bitmap when the editor starts, since addImge reads
				// its size to blur it. It becomes layer slot 0, and i moves to 1.
				bmp1=Ronny_Redmond_Util.bmp;
			    Ronny_Redmond_Util.bm[i]= bmp1;
			    Ronny_Redmond_Util.maskbit[i]= bmp1;
			   i++;
				addImge();
				
				// Clears the task so the home page becomes the only screen left, then finishes
				// this editor.
				btnback.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View arg0) {
				    	Intent intent = new Intent(Ronny_Redmond_ImageEditor.this, Ronny_Redmond_Homepage.class);
				        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
				        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK);
						finish();
				        startActivity(intent);
				    }
				});
				
				
				
				// A second press closes the panel that the first press opened. Opening it hides
				// every other panel and the slider row.
				btntheam.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View arg0) {
				    	if(bg==0)
				       {
				    		recycler_view.setVisibility(View.VISIBLE);
				    		recycler_viewshap.setVisibility(View.GONE);
				    		recycler_viewsticker.setVisibility(View.GONE);
				    		seekbar1.setVisibility(View.GONE);
				    		seekbar2.setVisibility(View.GONE);
				    		txtno.setVisibility(View.GONE);
				    		txtnum.setVisibility(View.GONE);
				    		layout.setVisibility(View.GONE);
				    		
				           bg=1;
				           st=0;
				           sp=0;
				           seak=0;
				       }
				       else
			    		{
				    		recycler_view.setVisibility(View.GONE);
			    			bg=0;
			    		}
				    }
				});	
				
				// Same toggle pattern as the background panel, for the shape list.
				btnshap.setOnClickListener(new View.OnClickListener() { 

				    @Override
				    public void onClick(View arg0) {
				    	if(sp==0)
			    		{
				    		recycler_viewshap.setVisibility(View.VISIBLE);
				    		recycler_view.setVisibility(View.GONE);
				    		recycler_viewsticker.setVisibility(View.GONE); 
				    		
				    		seekbar1.setVisibility(View.GONE);
				    		seekbar2.setVisibility(View.GONE);
				    		txtno.setVisibility(View.GONE);
				    		txtnum.setVisibility(View.GONE);
				    		layout.setVisibility(View.GONE);
				    		
				    		bg=0;
				    		st=0;
				    		sp=1;
				    		seak=0;
			    		}
				    	else
				    	{
				    		recycler_viewshap.setVisibility(View.GONE);
				    		sp=0;
				    	}
				    }
				});	
				
				// Same toggle pattern, for the sticker list.
				btnsticker.setOnClickListener(new View.OnClickListener() {
					
				    @Override
				    public void onClick(View arg0) {
				    	if(st==0)
			    		{
				    		recycler_view.setVisibility(View.GONE);
				    		recycler_viewshap.setVisibility(View.GONE);
				    		recycler_viewsticker.setVisibility(View.VISIBLE);
				    		seekbar1.setVisibility(View.GONE);
				    		seekbar2.setVisibility(View.GONE);
				    		txtno.setVisibility(View.GONE);
				    		layout.setVisibility(View.GONE);
				    		txtnum.setVisibility(View.GONE);
				    		bg=0;
			    			st=1;
			    			sp=0;
			    			seak=0;
			    		}
				    	else
				    	{
				    		recycler_viewsticker.setVisibility(View.GONE);
				    		st=0;
				    	}
				    }
				});	
				
				
				
				 // Determine Whether a Sdcard is Available on the Device	   
				  String sdState = android.os.Environment.getExternalStorageState();
				    // Falls back to app-private storage when external storage is not mounted. The
				    // camera writes its photo to this path through EXTRA_OUTPUT.
				    if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

				          File sdDir = android.os.Environment.getExternalStorageDirectory();
				          mFileTemp = new File(sdDir, "temp.jpg");
				  
				  } else {
				          
				      mFileTemp = new File(getFilesDir(), "temp.jpg");
				  }

				  
				  
			    // Hides every panel and ends sticker editing before the camera or gallery dialog
			    // appears.
			    btnselectpic.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View arg0) {
				    	
						recycler_view.setVisibility(View.GONE);
						recycler_viewshap.setVisibility(View.GONE);
						recycler_viewsticker.setVisibility(View.GONE);
						seekbar1.setVisibility(View.GONE);
			    		seekbar2.setVisibility(View.GONE);
			    		txtno.setVisibility(View.GONE);
			    		txtnum.setVisibility(View.GONE);
			    		layout.setVisibility(View.GONE);
			    		
						if(mCurrentView != null){
							mCurrentView.setInEdit(false);
						}
						 selectImage();
				    }
				});
			    
			    
			    btntext.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v)
					{
						setText();
					}
				});
			    
			    
			    // Tapping the background ends editing of the current sticker.
			    imageView1.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View arg0) {
						if(mCurrentView != null){
							mCurrentView.setInEdit(false);
						}
				    }
				});
			    
			    
			    // Both sliders are set to 50 before their listeners are attached, so this does not
			    // blur or fade anything. The value matches the blur of 50 and alpha of 0.5 that
			    // addImge gives each new layer.
			    seekbar1.setProgress(50);
			    seekbar2.setProgress(50);
			    
				seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar arg0)
					{
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0)
					{
					}

					@Override
					public void onProgressChanged(SeekBar arg0, int progress, boolean arg2)
					{
						// BlurMaskFilter needs a radius above zero, and progress above 1 keeps it
						// positive. The blur is always taken from maskbit[pos], the unblurred
						// shaped or original bitmap, so repeated moves do not stack blur on blur.
						if (progress > 1 && view != null)
						{
							img = (ImageView) view;
							
							
		                	Bitmap b1 = blurEdges(Ronny_Redmond_Util.maskbit[pos], progress);
		                	img.setImageBitmap(b1);
							// Stores the value per slot, so currentView can restore it when this
							// layer is selected again.
							Ronny_Redmond_Util.seek[pos]=progress;
							txtno.setText(progress + "%");
						}
					}
				});
				
				
				seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar arg0)
					{
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0)
					{
					}

					
					@Override
					public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
						img = (ImageView) view;
						
						// Maps the 0 to 100 slider onto view alpha; progress 75 gives 0.75.
						float val = progress / 100f;
					
					if (img != null && progress>1) {
						img.setAlpha(val);
						Ronny_Redmond_Util.seek1[pos]=progress;
						txtnum.setText(progress + "%");
					}
					
					}
				});

				
				
				
				// Ends sticker editing before the frame is captured, then saves it. The save
				// screen opens only when the write succeeded.
				btnnext.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						if(mCurrentView != null){
							mCurrentView.setInEdit(false);
						}
						 bmp11=convertBitmap(frameLayout);
						 if (!SaveImage(bmp11)) {
							Toast.makeText(getApplicationContext(), "Image not saved..!", Toast.LENGTH_SHORT).show();
							return;
						 }
						Intent it=new Intent(Ronny_Redmond_ImageEditor.this, Ronny_Redmond_SaveImage.class);
						it.putExtra("path", file.getAbsolutePath());
						startActivity(it);
						Toast.makeText(getApplicationContext(), "Save Image in" +getResources().getString(R.string.app_name)+"in Sd card folder..!", Toast.LENGTH_SHORT).show();
						
						
						
						// The ad is shown only if it finished loading; otherwise nothing more
						// happens.
						if (entryInterstitialAd.isLoaded()) {
							   entryInterstitialAd.show();
							  }
					}
				});
				
				
				
				// Toggles the slider row with both percentage labels, closing the list panels when
				// it opens.
				btnopcity.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						if(seak==0)
			    		{
				    		seekbar1.setVisibility(View.VISIBLE);
				    		seekbar2.setVisibility(View.VISIBLE);
				    		recycler_view.setVisibility(View.GONE);
				    		recycler_viewshap.setVisibility(View.GONE);
				    		recycler_viewsticker.setVisibility(View.GONE); 
				    		txtno.setVisibility(View.VISIBLE);
				    		txtnum.setVisibility(View.VISIBLE);
				    	layout.setVisibility(View.VISIBLE);
				    		
				    		bg=0;
				    		st=0;
				    		sp=0;
				    		seak=1;
			    		}
						else
			    		{	
				    		seekbar1.setVisibility(View.GONE);
				    		seekbar2.setVisibility(View.GONE);
				    		txtno.setVisibility(View.GONE);
				    		txtnum.setVisibility(View.GONE);
				    		layout.setVisibility(View.GONE);
				    		seak=0;
				    	}
					}
				});
				
	 }			
				
	 
	 /**
	  * Builds a full-screen dialog around a TextView preview. Tapping the preview edits its text,
	  * the colour button sets its colour and the spinner sets its font. Save renders the preview
	  * into a bitmap and adds it as a sticker.
	  */
	 protected void setText() {
		 final Dialog dialog = new Dialog(this);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.ronny_redmond_custom_textdialog);
		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    // Kept in a field because Textdialog and the colour picker callback update this same
		    // preview.
		    input =(TextView)dialog.findViewById(R.id.input);
		    Spinner fontstyle =(Spinner)dialog.findViewById(R.id.spinnerfontstyle);
		    ImageButton btnsave=(ImageButton)dialog.findViewById(R.id.save);
		    ImageButton btnclose=(ImageButton)dialog.findViewById(R.id.btnclose);
		    Button btncolor=(Button)dialog.findViewById(R.id.btncolor);
		    LayoutParams layoutParams1 = dialog.getWindow().getAttributes();
		    layoutParams1.width = LayoutParams.MATCH_PARENT;
		    layoutParams1.height = LayoutParams.MATCH_PARENT;
		    dialog.getWindow().setLayout(layoutParams1.width, layoutParams1.height);
		    
		    fontadapter =new Ronny_Redmond_FontStyleAdapter(Ronny_Redmond_ImageEditor.this, liststyle);
		    fontstyle.setAdapter(fontadapter);
		    
		    input.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Textdialog();
				}
			});
			btnclose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			btncolor.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					colorLayout=(LinearLayout)findViewById(R.id.linerlayout);
					openDialog(true);
				}
			});
			
			fontstyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
					// The spinner position indexes liststyle, the same array the font adapter was
					// built from, so it maps to the font file shown.
					Typeface typeface=Typeface.createFromAsset(getAssets(), "FontStyle/"+liststyle[position]);
				      input.setTypeface(typeface);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			btnsave.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The preview has been laid out by the time save is pressed, so its width and
					// height are its on-screen size.
					int h=input.getHeight();
					int w=input.getWidth();
					// A transparent background leaves only the text pixels in the sticker bitmap.
					input.setBackgroundColor(Color.TRANSPARENT);
					Bitmap testB = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);
				    Canvas c = new Canvas(testB);
				    input.layout(0, 0, w, h);
				    input.draw(c);
				    // Passes the bitmap through Util.bmpsticker, the field addStickerView reads.
				    Ronny_Redmond_Util.bmpsticker= testB;
				    addStickerView();
					dialog.dismiss();
				}
			});
		    dialog.show();
		
	}


		/**
		 * Opens the colour picker at currentColor; supportsAlpha lets the chosen colour carry
		 * transparency.
		 */
		private void openDialog(boolean supportsAlpha) {
 		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha,
	                new AmbilWarnaDialog.OnAmbilWarnaListener() {
	             @Override
	             public void onOk(AmbilWarnaDialog dialog, int color) {
	                          currentColor = color;
	                           input.setTextColor(color);
	                     }
	                     @Override
	                     public void onCancel(AmbilWarnaDialog dialog) {
	                           // cancel was selected by the user
	                           Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
	                     }
	                 });
	         dialog.show();
	  }


		
	
	/**
	 * Asks for the text in an alert with an EditText. OK copies the typed text into the preview
	 * TextView of the open text dialog.
	 */
	public void Textdialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(
				Ronny_Redmond_ImageEditor.this);
	alert.setTitle("Enter Your Name Here..");

	final EditText input1 = new EditText(Ronny_Redmond_ImageEditor.this);
	input1.setText(input1.getText().toString());
	input1.setSelection(input1.getText().length());
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	LinearLayout.LayoutParams.MATCH_PARENT,
	LinearLayout.LayoutParams.MATCH_PARENT);
	input1.setLayoutParams(lp);

	alert.setView(input1);

	alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int whichButton) {

	String srt = input1.getText().toString();
	input.setText(srt);
	}
	});

	alert.setNegativeButton("CANCEL",
	new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {

	// Cancel only closes this dialog; the editor and the text dialog stay open.
	dialog.cancel();
	}
	});
	
	AlertDialog alertDialog = alert.create();
	alertDialog.show();
}
	
	/**
	 * Adds the photo from Util.bmp as a new layer on top of the frame, blurred at 50 and half
	 * transparent. The tag is i - 1 because callers increment i after filling slot i. For example,
	 * the first photo fills slot 0, i becomes 1, and the view is tagged 0.
	 */
	private void addImge(){
		 ImageView image = new ImageView(Ronny_Redmond_ImageEditor.this);
		 
		
	     
		 bmp1=Ronny_Redmond_Util.bmp;	
		 
		  Bitmap b1 = blurEdges(bmp1, 50); 
		  
		
		image.setImageBitmap(b1);
		image.setAlpha(0.5f);
		// The multi-touch listener lets the layer be moved.
		image.setOnTouchListener(new Devsoft_MultiTouchListener());
		image.setTag(i-1);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		frameLayout.addView(image, lp);
		mViews.add(image);
	
	}
	
	

	/**
	 * Writes to a new timestamped file, so earlier saves are never overwritten. Returns false when
	 * an I/O error is printed instead, and file then points at a path that was not written.
	 */
	public boolean SaveImage(Bitmap bmp)
	{
		// Saves into a folder named after the app on external storage; mkdirs creates it when
		// needed.
		String path = android.os.Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name);
		File myDir = new File(path);
		myDir.mkdirs();
		String fname = "Image-" + System.currentTimeMillis() + ".jpg";
		file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the frame's drawing cache, so the bitmap is what the FrameLayout has drawn, covering
	 * the background, layers and stickers.
	 */
	public Bitmap convertBitmap( FrameLayout frame) {
		frame.setDrawingCacheEnabled(true);
		frame.buildDrawingCache();
		bit = frame.getDrawingCache();
		return bit;
	}
	
	
	
	
	
	
	
	
	/**
	 * Feathers the edges of bm. A rectangle inset by param on every side is drawn with a blur of
	 * radius param, and bm is then drawn with SRC_IN, so each pixel keeps only as much of bm as
	 * the blurred rectangle's alpha allows. For example, a 400 by 300 bitmap with param 50 gets a
	 * rectangle from (50,50) to (350,250) that fades toward the borders. param must be above zero
	 * for BlurMaskFilter.
	 */
	public static Bitmap blurEdges(Bitmap bm, int param) {
		Bitmap bit = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
				bm.getConfig());
		Canvas canvas = new Canvas(bit);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setMaskFilter(new BlurMaskFilter(param, BlurMaskFilter.Blur.NORMAL));
		Path localPath = new Path();
		localPath.moveTo(param, param); // x top left corner
		localPath.lineTo(canvas.getWidth() - param, param); // x top right
															// corner
		localPath
				.lineTo(canvas.getWidth() - param, canvas.getHeight() - param); // bottom
																				// right
		localPath.lineTo(param, canvas.getHeight() - param); // bottom left
		localPath.lineTo(param, param);
		localPath.close();
		canvas.drawPath(localPath, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Draws at the small offset 0.2f, 0.2f; with SRC_IN, bm shows only where the rectangle was
		// drawn.
		canvas.drawBitmap(bm, 0.2f, 0.2f, paint);
		return bit;
	}
	
	/**
	 * Scales by separate x and y factors around the top-left corner; for example, 200 by 100 to
	 * 400 by 400 uses scaleX 2 and scaleY 4.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
	      Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

	      float scaleX = newWidth / (float) bitmap.getWidth();
	      float scaleY = newHeight / (float) bitmap.getHeight();
	      float pivotX = 0;
	      float pivotY = 0;

	      Matrix scaleMatrix = new Matrix();
	      scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

	      Canvas canvas = new Canvas(scaledBitmap);
	      canvas.setMatrix(scaleMatrix);
	      canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

	      return scaledBitmap;
	   }


   /**
    * Called with the touched layer. pos is the slot in the Util arrays that addImge tagged the view
    * with. A null entry means the layer's slider was never moved, so the value falls
    * back to 50. That matches the blur of 50 and alpha of 0.5 that addImge starts with.
    */
   public static void currentView(View cView) {
	view=cView; 
	pos=(Integer)view.getTag();
	
	
	if(Ronny_Redmond_Util.seek[pos]!=null)
	{
		seekbar1.setProgress(Ronny_Redmond_Util.seek[pos]);
	}
	else
	{
		seekbar1.setProgress(50);
	}
	
	
	
	if(Ronny_Redmond_Util.seek1[pos]!=null)
	{
		seekbar2.setProgress(Ronny_Redmond_Util.seek1[pos]);
	}
	else
	{
		seekbar2.setProgress(50);
	}
   }
	
	

	/**
	 * Shows a small dialog offering camera or gallery; either choice starts an activity for result
	 * and closes the dialog.
	 */
	private void selectImage() {
		 final Dialog dialog =  new Dialog(this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialog.setContentView(R.layout.ronny_redmond_custom_dialog1);
		 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		 
		 ImageButton mCamerabtn=(ImageButton)dialog.findViewById(R.id.btncamera1);
		 ImageButton mGallerybtn=(ImageButton)dialog.findViewById(R.id.btngellary);
		
		LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setLayout(layoutParams.width,
									layoutParams.height);
	
		mCamerabtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
				  // The photo is written to mFileTemp rather than returned in the result intent.
				  intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));   
				  startActivityForResult(intent,RESULT_FROM_CAMERA);    
				  dialog.cancel();

			}
			
		});
		
		mGallerybtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				Intent it_gallary = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
				startActivityForResult(it_gallary,RESULT_FROM_GALLERY); 
				 dialog.cancel();
			}
			});
		dialog.show();
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so no layer is added.
		if (resultCode == RESULT_OK) {
			
			switch (requestCode) {
			// The camera case clears Util.selectedImageUri before cropping, and the gallery case
			// stores the picked URI there. The crop activity runs for a result with its own
			// request code.
			case RESULT_FROM_CAMERA:

				Ronny_Redmond_Util.selectedImageUri = null;
				Ronny_Redmond_Util.check = false;
				Intent newIntent1 = new Intent(Ronny_Redmond_ImageEditor.this, Ronny_Redmond_CropImage.class);
				startActivityForResult(newIntent1, 111);
				break;

			case RESULT_FROM_GALLERY:
				selectedImageUri = data.getData();

				Ronny_Redmond_Util.selectedImageUri = selectedImageUri;
				Ronny_Redmond_Util.check = false;

				Intent newIntent2 = new Intent(Ronny_Redmond_ImageEditor.this, Ronny_Redmond_CropImage.class);
				startActivityForResult(newIntent2, 555);
			

				break;
			// Both crop results take Util.bmp as the cropped photo and add it as the next layer,
			// the same way onCreate adds the first.
			case 111:
				bmp1=Ronny_Redmond_Util.bmp;
			    Ronny_Redmond_Util.bm[i]= bmp1;
				Ronny_Redmond_Util.maskbit[i]= bmp1;
				i++;
				addImge();
				break;
				
			case 555:
				
			
				bmp1=Ronny_Redmond_Util.bmp;
			    Ronny_Redmond_Util.bm[i]= bmp1;
				Ronny_Redmond_Util.maskbit[i]= bmp1;
				i++;
				addImge();
				
				 
				break;
				
			}
		}
	}
	  
	  
	  /**
	   * Wraps Util.bmpsticker in a StickerView covering the frame and makes it the sticker being
	   * edited.
	   */
	  private void addStickerView()
		{
			final StickerView stickerView = new StickerView(Ronny_Redmond_ImageEditor.this);
			stickerView.SetStickerBitmap(Ronny_Redmond_Util.bmpsticker);
			stickerView.setOperationListener(new StickerView.OperationListener() {
				@Override
				public void onDeleteClick()
				{
					mViews.remove(stickerView);
					frameLayout.removeView(stickerView);
				}

				@Override
				public void onEdit(StickerView stickerView)
				{
					// Moves edit mode from the previous sticker to the one that was tapped.
					mCurrentView.setInEdit(false);
					mCurrentView = stickerView;
					mCurrentView.setInEdit(true);
				}

				@Override
				public void onTop(StickerView stickerView)
				{
					// Moves the sticker to the end of mViews; nothing changes when it is already
					// last.
					int position = mViews.indexOf(stickerView);
					if (position == mViews.size() - 1)
					{
						return;
					}
					View stickerTemp = mViews.remove(position);
					mViews.add(mViews.size(), stickerTemp);
				}
			});
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			frameLayout.addView(stickerView, lp);
			mViews.add(stickerView);

			setCurrentEdit(stickerView);
		}
		
		/**
		 * At most one sticker stays in edit mode: the previous one is switched off before the new
		 * one is switched on.
		 */
		private void setCurrentEdit(StickerView stickerView)
		{
			if (mCurrentView != null)
			{
				mCurrentView.setInEdit(false);
			}
			mCurrentView = stickerView;
			stickerView.setInEdit(true);
		}

	/**
	 * Decodes the chosen asset from the Images folder and shows it as the background behind all
	 * layers.
	 */
	public void setBackgroundImage(int position) {
		try {
			is = getAssets().open("Images/" + imagList[position]);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageView1.setImageBitmap(bitmap);
	}



	/**
	 * Cuts the selected layer to a shape. The mask is scaled to the unshaped bitmap in
	 * Util.bm[pos], and DST_IN keeps that bitmap's pixels only where the mask is opaque. The
	 * result replaces maskbit[pos], so later blur changes start from the shaped image. Nothing
	 * changes when no layer has been selected.
	 */
	public void setShape(int position) {
		if (view != null) {
            ImageView current_iv  = (ImageView) view;
			Bitmap original = Ronny_Redmond_Util.bm[pos];
			Bitmap mask1 = BitmapFactory.decodeResource(getResources(), shapelist[position]);

			Bitmap mask = Bitmap.createScaledBitmap(mask1, original.getWidth(), original.getHeight(), false);

			Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
					Bitmap.Config.ARGB_8888);

			Canvas mCanvas = new Canvas(result);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			mCanvas.drawBitmap(original, 0, 0, null);
			mCanvas.drawBitmap(mask, 0, 0, paint);
			paint.setXfermode(null);
			Ronny_Redmond_Util.maskbit[pos] = result;
			current_iv.setImageBitmap(result);
			current_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}

				Toast.makeText(getApplicationContext(), ""+position, 200).show();			
	}
	
	
	
	
	/**
	 * Decodes the chosen asset from the Sticker folder and adds it as a new sticker through
	 * Util.bmpsticker.
	 */
	public void setSticker(int position)
	{
		
		try {
			is = getAssets().open("Sticker/"+stickerimag[position]);
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Ronny_Redmond_Util.bmpsticker=bm;
		addStickerView();
	}
	
	/**
	 * Does the same as the on-screen back button: returns to the home page as the only screen in
	 * the task.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Ronny_Redmond_ImageEditor.this,
		Ronny_Redmond_Homepage.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		finish();
		startActivity(intent);
	}
	
	}
