/*
 * Builds and shows a popup menu anchored to a given view, with Setting, Review, Update, MoreApp
 * and PrivatePolicy entries. Each call creates a fresh NE_QuickAction, adds items tagged with
 * numeric action ids, and registers a listener that maps those ids to dialogs, store screens or a
 * browser intent. The settings dialog receives the caller's ReadyListener, so the caller hears
 * about setting changes through it.
 */
package com.next.funstion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.next.collagelib.R;
import com.next.dialog.Dialog_NE_Setting;
import com.next.dialog.Dialog_NE_Update;
import com.next.main.NE_StoreActivity;
import com.next.quick.NE_ActionItem;
import com.next.quick.NE_QuickAction;
import com.next.store.NE_Store_Common;

public class NE_Fun_MainActivity {
    /**
     * mActivity must stay usable until an item is clicked, since the listener uses it later to
     * show dialogs and start activities.
     */
    public static void showMenu(final Activity mActivity,
                                View viewIcon, final Dialog_NE_Setting.ReadyListener readyListener) {
        // create custom popup menu
        NE_QuickAction qA = null;
        NE_ActionItem qAItem;
        if (qA == null) {
            qA = new NE_QuickAction(mActivity, 1);
            // add action items into NE_QuickAction
            qAItem = new NE_ActionItem(2, R.string.Setting, R.drawable.min_setting);
            qA.addActionItem(qAItem);
            qAItem = new NE_ActionItem(6, R.string.Review, R.drawable.min_review);
            qA.addActionItem(qAItem);
            qAItem = new NE_ActionItem(5, R.string.Update, R.drawable.min_update);
            qA.addActionItem(qAItem);
            qAItem = new NE_ActionItem(3, R.string.MoreApp, R.drawable.min_moreapp);
            qA.addActionItem(qAItem);
            qAItem = new NE_ActionItem(7, R.string.PrivatePolicy, R.drawable.min_policy);
            qA.addActionItem(qAItem);

            // set listener for action item clicked
            qA.setOnActionItemClickListener(new NE_QuickAction.OnActionItemClickListener() {
                @Override
                public void onItemClick(NE_QuickAction source, int pos, int actionId) {
                    // here we can filter which action item was clicked with
                    // pos or actionId parameter
                    switch (actionId) {
                        case 1:
                            NE_Fun_SendMail.send(mActivity);
                            break;
                        case 2:
                            Dialog dHomeTop = new Dialog_NE_Setting(mActivity, readyListener);
                            dHomeTop.show();
                            break;
                        case 6:
                            NE_Store_Common.gotoDetailApp(mActivity);
                            break;
                        case 3:
                            Intent myIntent = new Intent(mActivity, NE_StoreActivity.class);
                            mActivity.startActivity(myIntent);
                            break;
                        case 5:
                            Dialog dupdate = new Dialog_NE_Update(mActivity);
                            dupdate.show();
                            break;
                        case 7:
                            // Opens the address held in the PolicyURLnew string resource with
                            // ACTION_VIEW, so the system picks a handler such as a browser.
                            Intent iurl = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(mActivity.getString(R.string.PolicyURLnew)));
                            mActivity.startActivity(iurl);

                            break;
                        default:
                            break;
                    }
                }
            });

        }
        qA.show(viewIcon);
    }

}
