package com.next.funstion;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.next.data.NE_Common;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;

public class NE_Fun_Edior {
    public static final int REQUEST_PICK_EDITOR = 305;

    /**
     * Opens path in the HD photo editor. Without the editor its store page opens; without a path
     * a photo is picked first, and NE_MainActivity answers request 305.
     */
    public static void freeEditor(Activity mActivity, View view, String path) {
        String editor = NE_Common.getHDPhotoEditorPackage();
        if (!NE_Installer.isInstalled(mActivity, editor)) {
            NE_Store_Common.gotoStore(mActivity, editor);
        } else if (path == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            mActivity.startActivityForResult(pick, REQUEST_PICK_EDITOR);
        } else {
            Intent intent = new Intent("go.com.atsdev.hdphotoeditor");
            intent.putExtra("patch", path);
            mActivity.startActivity(intent);
        }
    }
}
