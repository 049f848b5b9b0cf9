/*
 * Main menu screen of the collage app: it routes each button to a photo picker, the camera, the
 * blur flow or another screen, then passes the chosen image on to NE_ItemActivity or
 * NE_BlurActivity. Each picking action first passes a storage or camera permission check. The pick
 * request code is built as a base of 170, 180 or 190 for the picker kind, plus an addon of 0 for
 * the normal flow or 1 for blur. onActivityResult reads that code back to choose the next
 * activity. mImageCaptureUri holds the last chosen or captured image and is kept across
 * recreation. A background update check fills three ad tiles, and a banner may swap the ad
 * flipper.
 */
package com.next.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.plus.PlusOneButton;
import com.next.ads.BannerNE;
import com.next.ads.MCNE;
import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.dialog.Dialog_NE_ExitApp;
import com.next.dialog.Dialog_NE_Review;
import com.next.dialog.Dialog_NE_Setting;
import com.next.funstion.NE_Fun_Edior;
import com.next.funstion.NE_Fun_File;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_Language;
import com.next.funstion.NE_Fun_MainActivity;
import com.next.funstion.NE_Fun_Pref;
import com.next.funstion.NE_Fun_Setting;
import com.next.store.NE_CheckUpdate;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;
import com.next.store.NE_Store_Main;
import com.valuepotion.sdk.VPAdView;
import com.valuepotion.sdk.ValuePotion;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;

public class NE_MainActivity extends Activity {
	/**
	 * Request code for the camera capture; its result has no data of its own, so onActivityResult
	 * reuses the mImageCaptureUri set before launch.
	 */
	public static final int PICK_FROM_CAMERA = 11;
	public static final int PICK_FROM_FILE = 22;
	/**
	 * Passed to the +1 button's initialize call on every resume.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	/**
	 * Built on the first back press and reused after that, so repeated presses show the same
	 * dialog.
	 */
	Dialog_NE_ExitApp dialogExit;
	/***
	 * Use for store file url as name imageCaputreUri;
	 */
	private Uri mImageCaptureUri;
	PlusOneButton mPlusOneButton;
	NE_Fun_Pref pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the capture URI saved in onSaveInstanceState. Without it, a camera result
		// arriving after the activity was recreated would find a null mImageCaptureUri.
		if (savedInstanceState != null) mImageCaptureUri = savedInstanceState.getParcelable("capture");
		MCNE.init(this);
		NE_Fun_Setting.setFullScreen(this);
		NE_Fun_Language.changeLanguage(this);
		
		NE_Fun_Setting.setStatusBarColor(this,getResources().getColor(R.color.menubar));
		setContentView(R.layout.activity_main);
	
		pref = new NE_Fun_Pref(this);
		// Find the View by its id.
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		
		// The banner is set up before the update check starts, so its completion callback can
		// later look at NE_Store_Common.appCenter.
		showBanner();
	
		// Both the ready and the timeout/cancel callbacks go to loadCAD, so the ad tiles get
		// filled either way. A null store result is ignored by loadCAD.
		AdvancedAsyncTask notifyTaskRunner = new NE_CheckUpdate(this,
				new NE_CheckUpdate.ReadyListener() {
					@Override
					public void onTimeOutOrCancel(NE_Store_Main objAppMain) {
						loadCAD(objAppMain);

					}

					@Override
					public void onReady(NE_Store_Main objAppMain) {
						loadCAD(objAppMain);
					}
				}, new AdvancedAsyncTaskCancelTimer(5000, 5000));
		notifyTaskRunner.executeOnExecutor(
				AdvancedAsyncTask.getThreadPoolExecutor(), "");
	}

	@Override
	protected void onStart() {
		super.onStart();

		ValuePotion.getInstance().onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ValuePotion.getInstance().onStop(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key as the restore in onCreate.
		outState.putParcelable("capture", mImageCaptureUri);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the saved-photo count on the gallery button is refreshed after
		// returning from an editor. On API 23+ without storage permission, this also raises a
		// request with code 4 each time.
		onCheckPermission_Gallery();
		// The target page is built from this app's package name.
		mPlusOneButton.initialize("https://play.google.com/store/apps/details?id="+getPackageName(), PLUS_ONE_REQUEST_CODE);
		VPAdView.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		VPAdView.onPause(this);
	}

	private void showBanner() {
		BannerNE banner = (BannerNE) findViewById(com.next.nextblurlib.R.id.bannerView);
		// onShowComplete switches the ad flipper to child 1. With a loaded app center this happens
		// only when nextInt(8) is nonzero, which is 7 of 8 outcomes (1..7). With no app center it
		// always happens.
		banner.setReadyListener(new BannerNE.ReadyListener() {

			@Override
			public void onShowComplete() {
				if (NE_Store_Common.appCenter != null) {

					Random rd = new Random();
					int crandom = rd.nextInt(8);
					if (crandom != 0) {
						ViewFlipper vf = (ViewFlipper) findViewById(com.next.nextblurlib.R.id.vfAd);
						vf.setDisplayedChild(1);
					}
				} else {
					// No store data is available, so the flipper always switches.
					ViewFlipper vf = (ViewFlipper) findViewById(com.next.nextblurlib.R.id.vfAd);
					vf.setDisplayedChild(1);
				}
			}

			@Override
			public void onFail() {

			}
		});
		banner.show();
	}

	@Override
	protected void onDestroy() {
		// Removes the crop output file that pickFromFile writes for the 190/191 requests.
		NE_Fun_File.deleteFile(NE_Common.SDCARD_TEMP_FILE+"temp.jpg");
		super.onDestroy();
	}

	private void loadCAD(NE_Store_Main objAppMain) {
		// A null store result (for example after a timeout) leaves the tiles untouched.
		if (objAppMain != null) {
			List<NE_AdsApps> listItem = objAppMain.getListNoRandom(this);
			// Each of the three tiles draws its own random index, so the same app can appear in
			// more than one tile. For example, with size 2 each tile gets item 0 or 1 on its own.
			if (listItem != null && listItem.size() > 0) {
				int size = listItem.size();
				try {
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1,
							listItem.get(new Random().nextInt(size)));
				} catch (NoSuchFieldError e) {
					// Any failure while filling a tile with a store app falls back to the built-in
					// default tile for that slot.
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
				} catch (IndexOutOfBoundsException indexex) {
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
				} catch (Exception e) {
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
				}

				try {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2,
							listItem.get(new Random().nextInt(size)));
				} catch (NoSuchFieldError e) {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				} catch (IndexOutOfBoundsException indexex) {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				} catch (Exception e) {
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				}

				try {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3,
							listItem.get(new Random().nextInt(size)));
				} catch (NoSuchFieldError e) {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
				} catch (IndexOutOfBoundsException indexex) {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
				} catch (Exception e) {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
				}
			} else {
				// An empty or null list fills all three slots with the default entry.
				try {
					fillAds(com.next.nextblurlib.R.id.adsframes3, com.next.nextblurlib.R.id.imgad3, com.next.nextblurlib.R.id.name3, null);
					fillAds(com.next.nextblurlib.R.id.adsframes1, com.next.nextblurlib.R.id.imgad1, com.next.nextblurlib.R.id.name1, null);
					fillAds(com.next.nextblurlib.R.id.adsframes2, com.next.nextblurlib.R.id.imgad2, com.next.nextblurlib.R.id.name2, null);
				} catch (NoSuchFieldError e) {
				}
			}
		}
	}

	private void fillAds(int idadspanel, int idimg, int idname,
			final NE_AdsApps app) {
		ImageView img = null;
		TextView name = null;
		LinearLayout adspanel = null;
		// Set to true only if the three view lookups and the visibility call finish without a
		// NullPointerException. Otherwise the tile is left as it was.
		boolean isVail = false;
		try {
			img = (ImageView) findViewById(idimg);
			name = (TextView) findViewById(idname);
			adspanel = (LinearLayout) findViewById(idadspanel);
			NE_Fun_ItemActivity.setVisiableView(adspanel, View.VISIBLE);
			isVail = true;
		} catch (NullPointerException e) {
		}

		if (isVail) {
			// A real app shows its remote icon, loaded at low priority with an animated
			// placeholder, and its name. Clicking it opens that app's store page.
			if (app != null) {
				if (img != null) {
					Picasso.with(this).load(app.getIconUrl())
							.priority(Picasso.Priority.LOW)
							.placeholder(com.next.nextblurlib.R.drawable.progress_animation).into(img);
				}
				if (name != null) {
					name.setText(app.getName1());
				}

				if (adspanel != null) {

					adspanel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							NE_Installer install = new NE_Installer(
									NE_MainActivity.this);
							install.goTOAppGP(app.getPackageName(),app.getPackageId());
						}
					});
				}
			} else {
				// Default tile: a bundled gift icon and the name and package from NE_Common.
				// Clicking it opens that package's store page.
				if (img != null) {
					img.setImageResource(R.drawable.ico_main_gift);
				}
				if (name != null) {
					name.setText(NE_Common.getHDPhotoEditorName());
				}

				if (adspanel != null) {

					adspanel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							NE_Installer install = new NE_Installer(
									NE_MainActivity.this);
							install.goTOAppGP(NE_Common.getHDPhotoEditorPackage(), 
									NE_Common.getHDPhotoEditorPackage());
						}
					});
				}
			}
		}
	}

	public void onRateClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.next.muiltipicklib.R.anim.scale_press));
		new Dialog_NE_Review(this).show();
	}

	/**
	 * Normal flow: permission check with request code 1, then pickFromFile with addon 0.
	 */
	public void onStartClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.next.muiltipicklib.R.anim.scale_press));
		onCheckPermission();
	}
	/**
	 * Blur flow: permission check with request code 5, then pickFromFile with addon 1.
	 */
	public void onBlurClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.next.muiltipicklib.R.anim.scale_press));
		onCheckPermission_Blur();
	}

	/**
	 * The stored select-photo preference picks the branch. The request code is the branch base
	 * plus addon. For example, gallery with addon 1 gives 181, which onActivityResult sends to
	 * NE_BlurActivity. The view argument is not read, so callers pass null.
	 */
	public void pickFromFile(View view, int addon) {
		int method = new NE_Fun_Pref(getBaseContext()).getInt(
				NE_Fun_Setting.KEY_METHOD_SELECTPHOTO,
				NE_Fun_Setting.Method_Default);
		if (method == NE_Fun_Setting.Method_gallery) {
			try {
				Intent getIntent = new Intent(
						"android.intent.action.GET_CONTENT");
				getIntent.setType("image/*");

				Intent pickIntent = new Intent("android.intent.action.PICK",
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent.setType("image/*");

				// The chooser starts from GET_CONTENT and adds the media-store PICK intent as an
				// extra choice.
				Intent chooserIntent = Intent.createChooser(getIntent,
						"Select a photo");
				chooserIntent.putExtra(
						android.content.Intent.EXTRA_INITIAL_INTENTS,
						new Intent[] { pickIntent });

				startActivityForResult(chooserIntent,
						180 + addon);
			} catch (ActivityNotFoundException e) {
				// Fallback when no gallery app can be launched: it uses the in-app
				// MultiPickActivity limited to one photo.
				Intent i = new Intent(this, MultiPickActivity.class);
				i.setAction("at.ACTION_PICK");
				i.putExtra("KEY_NUMBER_PHOTO", 1);
				startActivityForResult(i, 170
						+ addon);
				// Persists the fallback choice, so later calls read this stored value instead of
				// the gallery setting.
				new NE_Fun_Pref(getBaseContext()).set(
						NE_Fun_Setting.KEY_METHOD_SELECTPHOTO,
						NE_Fun_Setting.Method_thisapp + addon);
			} catch (IllegalStateException exx) {
				Intent i = new Intent(this, MultiPickActivity.class);
				i.setAction("at.ACTION_PICK");
				i.putExtra("KEY_NUMBER_PHOTO", 1);
				startActivityForResult(i, 170
						+ addon);
				new NE_Fun_Pref(getBaseContext()).set(
						NE_Fun_Setting.KEY_METHOD_SELECTPHOTO,
						NE_Fun_Setting.Method_thisapp + addon);
			}
		} else if (method == NE_Fun_Setting.Method_crop) {
			// Crop branch: the picker writes its cropped result straight into temp.jpg. Cases 190
			// and 191 later read that fixed path rather than the returned data.
			Intent intentCrop = new Intent("android.intent.action.PICK",
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentCrop.setType("image/*");
			intentCrop.putExtra("crop", "true");
			// The old temp.jpg is deleted and an empty one created so the crop output goes to a
			// fresh file. A failure to create it is ignored.
			NE_Fun_File.deleteFile(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
			File file = new File(NE_Common.SDCARD_TEMP_FILE);
			file.mkdir();
			try {
				file = new File(NE_Common.SDCARD_TEMP_FILE, "temp.jpg");
				file.createNewFile();
			} catch (IOException e) {
			}
			intentCrop.putExtra("output", Uri.fromFile(file));
			intentCrop.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG);
			startActivityForResult(intentCrop,
					190 + addon);
		} else {
			// Any other method value uses the in-app picker. It returns its selection under the
			// "all_path" string-array extra.
			Intent i = new Intent(this, MultiPickActivity.class);
			i.setAction("at.ACTION_PICK");
			i.putExtra("KEY_NUMBER_PHOTO", 1);
			startActivityForResult(i, 170 + addon);
		}
	}

	@SuppressLint("NewApi")
	public void onCheckPermission() {
		// Below API 23, permissions are granted at install time, so the pick goes ahead directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				haveGrand();
			} else {
				ActivityCompat
						.requestPermissions(
								this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1);
			}
		} else {
			haveGrand();
		}
	}

	/**
	 * Handles the results of the storage and camera permission requests.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Empty results (for example an interrupted request) trigger no action.
		if (grantResults.length == 0) return;
		// Request codes map to flows: 1 is start, 2 is camera, 4 is the gallery count and 5 is
		// blur. Each proceeds only when the first permission was granted.
		switch (requestCode) {
		case 1: {

			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				haveGrand();
			}
			return;
		}
		case 2: {

			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				haveGrand_Camera();
			}
			return;
		}
		case 4: {

			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				haveGrand_Gallery();
				// Once storage access is granted, the update check runs again if no app center was
				// loaded yet, so the ad tiles can still be filled.
				if (NE_Store_Common.appCenter == null) {
					AdvancedAsyncTask notifyTaskRunner = new NE_CheckUpdate(this,
							new NE_CheckUpdate.ReadyListener() {
								@Override
								public void onTimeOutOrCancel(NE_Store_Main objAppMain) {
									loadCAD(objAppMain);

								}

								@Override
								public void onReady(NE_Store_Main objAppMain) {
									loadCAD(objAppMain);
								}
							}, new AdvancedAsyncTaskCancelTimer(5000, 5000));
					notifyTaskRunner.executeOnExecutor(
						AdvancedAsyncTask.getThreadPoolExecutor(), "");
				}
			}
			return;
		}
		case 5: {

			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				haveGrand_Blur();
			}
			return;
		}
		}
	}

	/**
	 * The addon 1 makes every resulting request code end in 1, which routes the result to the blur
	 * screen.
	 */
	private void haveGrand_Blur() {
		pickFromFile(null, 1);
	}
	private void haveGrand() {
		pickFromFile(null, 0);
	}

	public void pickFromCamera(View view) {
		onCheckPermission_Camera();
	}
	@SuppressLint("NewApi")
	public void onCheckPermission_Blur() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Blur();
			} else {
				ActivityCompat
						.requestPermissions(
								this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								5);
			}
		} else {
			haveGrand_Blur();
		}
	}

	@SuppressLint("NewApi")
	public void onCheckPermission_Camera() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Camera();
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.CAMERA },
						2);
			}
		} else {
			haveGrand_Camera();
		}
	}
	private void haveGrand_Camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File dir = new File(Environment.getExternalStorageDirectory()
				.toString() + "/Android/");
		dir.mkdirs();
		dir = new File(Environment.getExternalStorageDirectory().toString()
				+ "/Android/temp/");
		dir.mkdirs();

		// The camera writes its full image to Android/temp/temp.jpg on external storage. Both
		// parent folders are created first, so that path exists.
		mImageCaptureUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "Android/temp/temp.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		try {
			intent.putExtra("return-data", true);
			startActivityForResult(intent, NE_MainActivity.PICK_FROM_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;

		// Back is consumed (returns true) and shows the exit dialog instead of finishing the
		// activity. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dialogExit == null) {
				dialogExit = new Dialog_NE_ExitApp(NE_MainActivity.this);
			}
			dialogExit.show();
			result=true;
		} else {
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	public void onRecomandClick(View view) {
		Intent myIntent = new Intent(NE_MainActivity.this,
				NE_StoreActivity.class);
		NE_MainActivity.this.startActivity(myIntent);
	}
	public void onGridClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.next.muiltipicklib.R.anim.scale_press));
		Intent myIntent = new Intent(NE_MainActivity.this,
				NE_GridFrameActivity.class);
		NE_MainActivity.this.startActivity(myIntent);
	}
	public void onEditorClick(View view) {
		NE_Fun_Edior.freeEditor(this,view,null);
	}
	public void onGalleryClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.next.muiltipicklib.R.anim.scale_press));
		Intent myIntent = new Intent(NE_MainActivity.this,
				NE_GalleryActivity.class);
		NE_MainActivity.this.startActivity(myIntent);
	}
	public void showMenu(View view) {
		
		NE_Fun_MainActivity.showMenu(this, view, new Dialog_NE_Setting.ReadyListener() {
			
			@Override
			public void onOk() {
				
			}
			
			@Override
			public void onChangeLanguage() {
				try{
				TextView textView = (TextView) findViewById(R.id.tvwBlur);
				textView.setText(R.string.Blur);
				
				textView = (TextView) findViewById(R.id.tvwMagic);
				textView.setText(R.string.StartNow);
				
				textView = (TextView) findViewById(R.id.tvwCollage);
				textView.setText(R.string.Grid);
				
				// Refreshes the gallery button too, so its label is rebuilt with the newly
				// selected language string.
				haveGrand_Gallery();
				}catch(NullPointerException ex){
					
				}
			}
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		// Only RESULT_OK results are acted on. Cancelled or other results are ignored.
		if (resultCode == RESULT_CANCELED) {

		} else if (resultCode == RESULT_OK) {
			// Codes ending in 1 (171, 181, 191) open NE_BlurActivity. Codes 170, 180, 190 and the
			// two PICK_FROM constants open NE_ItemActivity.
			switch (requestCode) {
			// Blur after a crop reads the fixed temp.jpg that the crop wrote, only when external
			// storage is mounted. The same path is passed twice in LISTPHOTO, as in case 181.
			case 191:
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(NE_Common.SDCARD_TEMP_FILE
							+ "temp.jpg");
					Intent intentBlur = new Intent(NE_MainActivity.this,NE_BlurActivity.class);
					intentBlur.putExtra("LISTPHOTO", new String[]{file.getPath(),file.getPath()});
					startActivity(intentBlur);
				}
				return;
			// In-app picker result for blur: its "all_path" array is passed on unchanged.
			case 171:
				if (intentData != null) {
					Intent intentBlur = new Intent(NE_MainActivity.this,NE_BlurActivity.class);
					String[] all_path = intentData.getStringArrayExtra("all_path");
					intentBlur.putExtra("LISTPHOTO", all_path);
					startActivity(intentBlur);
				}
				return;

			case 180:
				if (intentData != null) {
					mImageCaptureUri = intentData.getData();
				}
				String selectedImagePath = NE_Fun_File.getPathFromURI(this,mImageCaptureUri);
				if(selectedImagePath==null||selectedImagePath==""){
					NE_Fun_File funfile=new NE_Fun_File();
					selectedImagePath=funfile.getPathFromInputStreamUri( this,mImageCaptureUri);
				}
				 mImageCaptureUri = Uri.parse(
							"file://" +selectedImagePath);
				if (mImageCaptureUri != null) {
					Intent myIntent = new Intent(NE_MainActivity.this,
							NE_ItemActivity.class);
					myIntent.setAction(Intent.ACTION_SEND);
					myIntent.setData(mImageCaptureUri);
					NE_MainActivity.this.startActivity(myIntent);
				}
				return;
			// Same path lookup as case 180, but the path is sent twice in LISTPHOTO to
			// NE_BlurActivity.
			case 181:
				if (intentData != null) {
					mImageCaptureUri = intentData.getData();
				}
				if (mImageCaptureUri != null) {
					selectedImagePath = NE_Fun_File.getPathFromURI(this,mImageCaptureUri);
					if(selectedImagePath==null||selectedImagePath==""){
						NE_Fun_File funfile=new NE_Fun_File();
						selectedImagePath=funfile.getPathFromInputStreamUri( this,mImageCaptureUri);
					}
					Intent intentBlur = new Intent(NE_MainActivity.this,NE_BlurActivity.class);
					intentBlur.putExtra("LISTPHOTO", new String[]{selectedImagePath,selectedImagePath});
					startActivity(intentBlur);
				}
				return;
			// Normal flow after a crop: it opens NE_ItemActivity on temp.jpg when storage is
			// mounted.
			case 190:
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(NE_Common.SDCARD_TEMP_FILE
							+ "temp.jpg");
					Intent myIntent = new Intent(NE_MainActivity.this,
							NE_ItemActivity.class);
					myIntent.setAction(Intent.ACTION_SEND);
					myIntent.setData(Uri.fromFile(file));

					NE_MainActivity.this.startActivity(myIntent);

				}
				return;
			// Uses the first path from the in-app picker. If the array is empty, the previous
			// mImageCaptureUri is sent.
			case 170: {
				if (intentData != null) {
					String[] all_path = intentData
							.getStringArrayExtra("all_path");
					if (all_path.length > 0) {
						mImageCaptureUri = Uri.parse("file://" + all_path[0]);
					}
					Intent myIntent = new Intent(NE_MainActivity.this,
							NE_ItemActivity.class);
					myIntent.setAction(Intent.ACTION_SEND);
					myIntent.setData(mImageCaptureUri);
					NE_MainActivity.this.startActivity(myIntent);
				}
				return;
			}
			// Resolves the returned image to a path and sends it under the "patch" extra to an
			// external editor action. A short toast appears if nothing handles that action.
			case 305:
				if (intentData != null) {
					mImageCaptureUri = intentData.getData();
				}
				try {
					Intent editorIntent = new Intent("go.com.atsdev.hdphotoeditor");
					selectedImagePath = NE_Fun_File.getPathFromURI(this,mImageCaptureUri);
					if(selectedImagePath==null||selectedImagePath==""){
						NE_Fun_File funfile=new NE_Fun_File();
						selectedImagePath=funfile.getPathFromInputStreamUri( this,mImageCaptureUri);
					}
					editorIntent.putExtra("patch", selectedImagePath);
					startActivity(editorIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getBaseContext(), "ActivityNotFoundException", Toast.LENGTH_LONG).show();
				}
				return;
			// This case and the camera case fall through to the shared launch below instead of
			// returning.
			case PICK_FROM_FILE:
				if (intentData != null) {
					mImageCaptureUri = intentData.getData();
				}
				break;
			// The camera already wrote to the URI set in haveGrand_Camera, so only the shared
			// launch is needed.
			case NE_MainActivity.PICK_FROM_CAMERA:

				break;
			default:
				return;
			}

			// Shared tail for PICK_FROM_FILE and PICK_FROM_CAMERA: it sends mImageCaptureUri to
			// NE_ItemActivity as ACTION_SEND data.
			Intent myIntent = new Intent(NE_MainActivity.this,
					NE_ItemActivity.class);
			myIntent.setAction(Intent.ACTION_SEND);
			myIntent.setData(mImageCaptureUri);
			NE_MainActivity.this.startActivity(myIntent);
		}		
	}
	@SuppressLint("NewApi")
	public void onCheckPermission_Gallery() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Gallery();
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						4);
			}
		} else {
			haveGrand_Gallery();
		}
	}
	private void haveGrand_Gallery() {
		// Counts entries in the save folder, creating it first if absent. For example, 3 files
		// gives "3 " followed by the gallery string. A null or empty listing shows "0 ".
		File file = new File(NE_Common.getPathToSave(getBaseContext()));
		file.mkdir();
				File[] list = file.listFiles();
		Button tvwPhotoSaved = (Button) findViewById(R.id.tvwPhotoSaved);
		String gall = getString(R.string.gallerystr);
				if(list!=null&&list.length>0){
			
		tvwPhotoSaved.setText(list.length + " " + gall);
		}else {
			tvwPhotoSaved.setText("0 " + gall);
		}
	}
}
