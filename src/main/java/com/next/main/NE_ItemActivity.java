/*
 * A collage editing screen that sizes stickers for the screen, builds its toolbar entries (frames,
 * add photo, text, border) and opens a shared frame-picker dialog. The Frames entry opens the
 * picker straight away when its item is active; otherwise a setup dialog runs first and the picker
 * opens only if the item became active. A preference can also make the picker open by itself 1.5
 * seconds after the view is set up. That timer is cancelled in onDestroy, and the picker dialog is
 * created once and reused for later calls.
 */
package com.next.main;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import com.next.bean.NE_HL;
import com.next.bean.NE_Photo;
import com.next.bean.NE_Sms;
import com.next.collagelib.R;
import com.next.data.NE_Mana_Border;
import com.next.data.NE_Mana_Sms;
import com.next.dialog.Dialog_NE_Frames;
import com.next.dialog.Dialog_NE_SMS;
import com.next.dialog.Dialog_NE_Setting;
import com.next.dialog.Dialog_NE_Setup;
import com.next.dialog.Dialog_NE_SmsList;
import com.next.funstion.NE_Fun_ItemActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NE_ItemActivity extends NE_IItemActivity {

	Dialog_NE_Frames dialogFrames;
	Dialog_NE_SMS dialogMess;
	Dialog_NE_SmsList dialogSmsList;
	boolean isFrist = true;
	Timer timer;

	@Override
	public void initExtra()
	{
		getExtra();
		// Stickers take two fifths of the screen width, for example 1080 gives 432; extra-large
		// screens use a third instead, so 1080 gives 360.
		widthSticker = screen_w * 2 / 5;
		try
		{
			Configuration config = getResources().getConfiguration();
			// The size-class bits are masked out of screenLayout before they are compared with the
			// extra-large constant.
			if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			{
				widthSticker = screen_w / 3;
			}
		}
		catch (Exception e)
		{
		}
		// The sticker width is settled before the parent's setup runs.
		super.initExtra();
	}

	@Override
	public void initOnCreate()
	{
		super.initOnCreate();
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling stops a pending auto-open from firing after the activity is gone.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	@Override
	public void initView()
	{
		boolean isShow = preManager.getBoolean(Dialog_NE_Setting.KEY_SHOWFRAMES_START, true);
		if (isShow)
		{
			// Open the frame picker shortly after the screen is shown
			TimerTask tt = new TimerTask() {

				@Override
				public void run()
				{
					// The TimerTask runs on the timer's own thread, so the dialog and toast are
					// posted to the UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run()
						{
							callDialog(getString(R.string.Frames),
									Data_NE_Animal.init());
							Toast.makeText(getBaseContext(),
									R.string.SelectAFrames, Toast.LENGTH_LONG)
									.show();
						}
					});
				}
			};
			// A non-daemon timer fires the task once, 1500 ms after scheduling.
			timer = new Timer(false);
			timer.schedule(tt, 1500);
		}
		listFuntions.add(new NE_HL(R.drawable.menu_frames));
		listFuntions.add(new NE_HL(getString(R.string.Frames),
				R.drawable.ico_f_frame, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View baseAdapter, int position,
							NE_HL objHL)
					{

					}

					@Override
					public void onClick(View v, final NE_HL objHL)
					{
						checkActive(getString(R.string.Frames),
								Data_NE_Animal.init(), objHL);
					}
				}, this, true));

		listFuntions.add(new NE_HL(R.drawable.menu_tool));

		initOverlay();
		initFunsPainting();
		listFuntions.add(new NE_HL(getString(R.string.AddPhoto),
				R.drawable.menu_addphoto, 5));
		listFuntions.add(new NE_HL(getString(R.string.Text), R.drawable.hl_sms,
				null, null, NE_Mana_Sms.listMessage()));
		final List<NE_Sms> sms = NE_Mana_Border.frameList();
		listFuntions.add(new NE_HL(getString(R.string.Border),
				R.drawable.menu_border, sms, 7, new NE_HL.ReadyListener() {

					@Override
					public void onItemClick(View baseAdapter, int position,
							NE_HL objHL)
					{
					}

					@Override
					public void onClick(View v, NE_HL objHL)
					{

					}
				}));

		// Add-on entries go after the built-in ones and before the parent builds its view.
		NE_Fun_ItemActivity.addon(this, listFuntions);
		super.initView();
	}

	/**
	 * Active items go straight to the picker. Inactive ones get a setup dialog whose load-done
	 * callback marks the item active and refreshes the toolbar adapter.
	 */
	private void checkActive(final String name, final List<NE_Photo> list,
			final NE_HL objHL)
	{
		if (objHL.isActive())
		{
			callDialog(name, list);
		}
		else
		{
			Dialog_NE_Setup dialog_Setup = new Dialog_NE_Setup(
					NE_ItemActivity.this, new Dialog_NE_Setup.ReadyListener() {

						@Override
						public void onLoadDone()
						{
							objHL.setActive(getBaseContext(), true);
							((NE_Adapter_HL1) hlFuntion.getAdapter())
									.notifyDataSetChanged();
						}

						@Override
						public void onClose()
						{
							// Closing or cancelling opens the picker only if the item was
							// activated meanwhile.
							if (objHL.isActive()){
							 callDialog(name, list);
							}
						}

						@Override
						public void onCancel()
						{
							if (objHL.isActive()){
							 callDialog(name, list);
							}
						}

						@Override
						public void onActive()
						{
						}
					});
			dialog_Setup.setTextMessLoadDone(getString(com.next.nextblurlib.R.string.done));
			dialog_Setup.show();
			dialog_Setup.setTextLoad(com.next.animalphotoframes.R.string.PleaseWait);
			// The unlock message is filled with the item's name followed by " Photo Frames".
			dialog_Setup.setTextMess(String.format(getResources().getString(com.next.nextblurlib.R.string.unlockpackage),objHL.getName()+" Photo Frames"));
		}
	}

	/**
	 * Creates the picker and its selection listener on the first call only; the selected item is
	 * applied through setFrames or addImageURLPHOTO depending on isFillFrames.
	 */
	private void callDialog(String name, List<NE_Photo> list)
	{
		if (dialogFrames == null)
		{
			dialogFrames = new Dialog_NE_Frames(this, null,
					new Dialog_NE_Frames.ReadyListener() {

						@Override
						public void onItemClick(NE_Photo nE_Photo)
						{
							// When isFillFrames is false the chosen item is applied as the frame;
							// otherwise it is added as a photo.
							if (!isFillFrames)
							{
								setFrames(nE_Photo, false);
							}
							else
							{
								addImageURLPHOTO(nE_Photo);
							}
						}
					});

			dialogFrames.show();
		}
		// Each call replaces the title and list, and a dialog that was dismissed earlier is shown
		// again.
		dialogFrames.setList(name, list);
		if (dialogFrames != null && !dialogFrames.isShowing())
			dialogFrames.show();
	}
}
