/*
 * Helpers for activities that show function-bar entries: a visibility setter that ignores a null
 * view, and addon, which appends one unlocked NE_HL entry for the HD photo editor.
 */
package com.next.funstion;

import android.app.Activity;
import android.view.View;

import com.next.animalphotoframes.R;
import com.next.bean.NE_HL;
import com.next.data.NE_Common;

import java.util.List;

public class NE_Fun_ItemActivity {
    public static void setVisiableView(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Adds the entry that sends the photo being framed to the HD photo editor.
     */
    public static void addon(final Activity mActivity, List<NE_HL> listFuntions) {
        // The last argument, false, builds the entry unlocked, so isActive is true without any
        // stored key.
        listFuntions.add(new NE_HL(NE_Common.getHDPhotoEditorName(), R.drawable.ico_main_gift,
                new NE_HL.ReadyListener() {
                    @Override
                    public void onItemClick(View baseAdapter, int position, NE_HL objHL) {
                    }

                    @Override
                    public void onClick(View v, NE_HL objHL) {
                        // The path comes from the Uri that started this activity. If that Uri is
                        // null or has no file path, freeEditor picks a photo first.
                        NE_Fun_Edior.freeEditor(mActivity, v,
                                NE_Fun_File.getPathFromURI(mActivity, mActivity.getIntent().getData()));
                    }
                }, mActivity, false));
    }
}
