/*
 * Builds the editor in a fixed order: initOnCreate finds the views and wires save, initExtra sizes
 * the square and decodes the picture, and initView binds the function bar to listFuntions.
 * initExtra reads screen_w and photoPath, which only getExtra fills. A tap on a bar entry opens a
 * text list dialog, the system gallery picker, or the entry's own listener, in that order of
 * checks. Photos, captions, the paint surface and the border are all children or styling of
 * frameEdit, and save renders frameEdit as it stands, so everything placed there lands in the
 * saved picture.
 */
package com.next.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.next.animalphotoframes.R;
import com.next.bean.NE_HL;
import com.next.bean.NE_Photo;
import com.next.bean.NE_Sms;
import com.next.dialog.Dialog_NE_SMS;
import com.next.dialog.Dialog_NE_SmsList;
import com.next.funstion.NE_Fun_File;
import com.next.funstion.NE_Fun_Pref;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame editor: the picture from the intent's data Uri in a square, the frame over it, movable
 * layers (photos and captions), finger painting and a border, saved together as one picture.
 * Subclasses fill listFuntions in initView.
 */
public class NE_IItemActivity extends Activity {
	/**
	 * An entry of this type opens the system gallery, and its result comes back under
	 * REQUEST_ADD_PHOTO.
	 */
	public static final int TYPE_ADD_PHOTO = 5;
	/**
	 * Entries of this type use their list's colours as a border instead of caption text.
	 */
	public static final int TYPE_BORDER = 7;
	public static final int REQUEST_ADD_PHOTO = 405;

	protected int screen_w;
	/**
	 * Width in pixels for photo layers, and the size passed when decoding them. It is not assigned
	 * in this class.
	 */
	protected int widthSticker;
	protected NE_Fun_Pref preManager;
	protected List<NE_HL> listFuntions = new ArrayList<NE_HL>();
	protected GridView hlFuntion;
	/**
	 * Flipped by each tap on the Overlay entry.
	 */
	protected boolean isFillFrames = false;
	protected FrameLayout frameEdit;
	protected ImageView imgPhoto;
	protected ImageView imgFrame;
	/**
	 * Null until the first Paint tap. addLayer keeps it above layers added later.
	 */
	private DrawView drawView;
	private String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up in initOnCreate, so it must run before the other two steps.
		initOnCreate();
		initExtra();
		initView();
	}

	public void initOnCreate() {
		setContentView(R.layout.activity_item);
		frameEdit = (FrameLayout) findViewById(R.id.frameEdit);
		imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		imgFrame = (ImageView) findViewById(R.id.imgFrame);
		hlFuntion = (GridView) findViewById(R.id.hlFuntion);
		preManager = new NE_Fun_Pref(this);
		// Stores both frame_host strings in NE_Photo's static fields, which every NE_Photo shares.
		NE_Photo.photobucket = getString(R.string.frame_host1);
		NE_Photo.atsoftware = getString(R.string.frame_host2);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Renders frameEdit with its background colour, padding border, photo, frame,
				// layers and strokes into one bitmap of its current size.
				Bitmap bitmap = Bitmap.createBitmap(frameEdit.getWidth(), frameEdit.getHeight(), Bitmap.Config.ARGB_8888);
				frameEdit.draw(new Canvas(bitmap));
				NE_Fun_File.saveBitmap(NE_IItemActivity.this, bitmap);
			}
		});
	}

	/**
	 * Reads the picture's path from the intent's data Uri, and the screen width.
	 */
	public void getExtra() {
		photoPath = NE_Fun_File.getPathFromURI(this, getIntent().getData());
		screen_w = getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Opens the picture in a square as wide as the screen.
	 */
	public void initExtra() {
		// The parent is expected to be a LinearLayout, since these params are set on frameEdit.
		frameEdit.setLayoutParams(new LinearLayout.LayoutParams(screen_w, screen_w));
		Bitmap photo = NE_Fun_File.decodeFile(photoPath, screen_w);
		// Unlike the blur screen, an unreadable picture only shows a toast, and the editor stays
		// open with an empty photo.
		if (photo == null) {
			Toast.makeText(this, R.string.CannotRead, Toast.LENGTH_LONG).show();
		} else {
			imgPhoto.setImageBitmap(photo);
		}
	}

	public void initView() {
		// The adapter keeps this same list, so entries added to listFuntions afterwards appear in
		// the bar.
		hlFuntion.setAdapter(new NE_Adapter_HL1(this, listFuntions));
		hlFuntion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NE_HL hl = listFuntions.get(position);
				// The text list is checked first, so any entry with a list, including TYPE_BORDER
				// ones, goes to the dialog whatever its type.
				if (hl.getListSms() != null) {
					pickFromList(hl);
				} else if (hl.getType() == TYPE_ADD_PHOTO) {
					Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					pick.setType("image/*");
					startActivityForResult(pick, REQUEST_ADD_PHOTO);
				} else if (hl.getReadyListener() != null) {
					hl.getReadyListener().onClick(view, hl);
				}
			}
		});
	}

	/**
	 * Overlay: while it is on, a picked frame is added as a movable layer instead of replacing
	 * the frame.
	 */
	public void initOverlay() {
		listFuntions.add(new NE_HL(getString(R.string.Overlay), R.drawable.menu_overlay, new NE_HL.ReadyListener() {
			@Override
			public void onItemClick(View baseAdapter, int position, NE_HL objHL) {
			}

			@Override
			public void onClick(View v, NE_HL objHL) {
				// Each tap flips the flag and says which state it is now in.
				isFillFrames = !isFillFrames;
				Toast.makeText(getBaseContext(), isFillFrames ? R.string.OverlayOn : R.string.OverlayOff,
						Toast.LENGTH_SHORT).show();
			}
		}, this, false));
	}

	/**
	 * Paint: the first tap lays a drawing surface over the picture; later taps switch drawing off
	 * and on, so that the layers can be moved again.
	 */
	public void initFunsPainting() {
		listFuntions.add(new NE_HL(getString(R.string.Paint), R.drawable.menu_paint, new NE_HL.ReadyListener() {
			@Override
			public void onItemClick(View baseAdapter, int position, NE_HL objHL) {
			}

			@Override
			public void onClick(View v, NE_HL objHL) {
				// The first tap creates the surface. Later taps toggle it, and a disabled surface
				// passes touches through to the layers beneath.
				if (drawView == null) {
					drawView = new DrawView(NE_IItemActivity.this);
					frameEdit.addView(drawView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
				} else {
					drawView.setEnabled(!drawView.isEnabled());
				}
			}
		}, this, false));
	}

	private void pickFromList(final NE_HL hl) {
		new Dialog_NE_SmsList(this, hl.getName(), hl.getListSms(), new Dialog_NE_SmsList.ReadyListener() {
			@Override
			public void onItemClick(NE_Sms sms) {
				if (hl.getType() == TYPE_BORDER) {
					// The padding uncovers frameEdit's background as the border. On a 1080 px
					// screen, border = 36 px on each side.
					int border = screen_w / 30;
					frameEdit.setBackgroundColor(sms.getColor());
					frameEdit.setPadding(border, border, border, border);
					// Returns so that a colour pick never opens the caption dialog.
					return;
				}
				new Dialog_NE_SMS(NE_IItemActivity.this, sms.getText(), new Dialog_NE_SMS.ReadyListener() {
					@Override
					public void onOk(String text) {
						// Blank or whitespace-only input adds nothing. Other text is used
						// untrimmed.
						if (text.trim().length() > 0) {
							TextView caption = new TextView(NE_IItemActivity.this);
							caption.setText(text);
							caption.setTextSize(26);
							caption.setTextColor(Color.WHITE);
							caption.setShadowLayer(4, 2, 2, Color.BLACK);
							// Captions take their text's own width instead of widthSticker.
							addLayer(caption, ViewGroup.LayoutParams.WRAP_CONTENT);
						}
					}
				}).show();
			}
		}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a completed gallery pick with data adds a photo.
		if (requestCode != REQUEST_ADD_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		String path = NE_Fun_File.getPathFromURI(this, data.getData());
		if (path == null) {
			path = new NE_Fun_File().getPathFromInputStreamUri(this, data.getData());
		}
		// Decoded at widthSticker, the same width the layer gets.
		Bitmap photo = NE_Fun_File.decodeFile(path, widthSticker);
		if (photo == null) {
			Toast.makeText(this, R.string.CannotRead, Toast.LENGTH_LONG).show();
			return;
		}
		ImageView layer = new ImageView(this);
		layer.setImageBitmap(photo);
		layer.setAdjustViewBounds(true);
		// With adjustViewBounds, the layer's height follows the photo's aspect ratio at this
		// width.
		addLayer(layer, widthSticker);
	}

	/**
	 * Lays the frame over the picture: from the first host, or with second (tried when the first
	 * fails) from the second.
	 */
	public void setFrames(NE_Photo photo, boolean second) {
		// Passing false starts with the first URL. loadPhoto handles the fallback.
		loadPhoto(imgFrame, photo, second);
	}

	/**
	 * Adds the photo as a movable layer widthSticker wide.
	 */
	public void addImageURLPHOTO(NE_Photo photo) {
		ImageView layer = new ImageView(this);
		layer.setAdjustViewBounds(true);
		// Added before loading starts, so the placeholder shows in place while the picture
		// downloads.
		addLayer(layer, widthSticker);
		loadPhoto(layer, photo, false);
	}

	/**
	 * The first try loads getUrlFull with a callback. On error it calls itself once with second =
	 * true, which loads getUrlFullAT with no callback, so there are at most two requests and no
	 * loop.
	 */
	private void loadPhoto(final ImageView view, final NE_Photo photo, boolean second) {
		Picasso.with(this).load(second ? photo.getUrlFullAT() : photo.getUrlFull())
				.placeholder(R.drawable.progress_animation).into(view, second ? null : new Callback() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onError() {
						loadPhoto(view, photo, true);
					}
				});
	}

	private void addLayer(View layer, int width) {
		frameEdit.addView(layer, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		layer.setOnTouchListener(new View.OnTouchListener() {
			// Each layer gets its own listener, so each keeps its own last touch point.
			private float lastX;
			private float lastY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Raw screen coordinates are used because the view itself moves. With local
				// coordinates the reference point would shift along with it. A finger going from x
				// 100 to 130 moves the layer 30 px.
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
					v.setX(v.getX() + event.getRawX() - lastX);
					v.setY(v.getY() + event.getRawY() - lastY);
				}
				// Every event, including DOWN, records the point, so a new drag starts from where
				// the finger lands without jumping.
				lastX = event.getRawX();
				lastY = event.getRawY();
				// Returning true keeps the rest of the gesture coming to this layer.
				return true;
			}
		});
		// Keeps the paint surface on top of the newest layer.
		if (drawView != null) {
			drawView.bringToFront();
		}
	}

	/**
	 * Draws the finger's strokes while it is enabled.
	 */
	static class DrawView extends View {
		/**
		 * One Path gathers every stroke. It is never cleared.
		 */
		private final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		DrawView(Context context) {
			super(context);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			// A 6 dp stroke: at density 3 it is 18 px wide.
			paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!isEnabled()) {
				// Returning false lets the touch reach the views under the surface.
				return false;
			}
			// DOWN starts a new subpath. Every other action, including UP, extends the line to the
			// current point.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				path.moveTo(event.getX(), event.getY());
			} else {
				path.lineTo(event.getX(), event.getY());
			}
			invalidate();
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}
	}
}
