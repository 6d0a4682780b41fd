/*
 * Starts outside pages and a support email through intents, and keeps one setup listener in a
 * static field. Building an instance stores its listener in the static field, so whichever
 * instance was built last decides what callback points to. The link constants are fixed strings,
 * and only the retailers link is visible outside the class.
 */
package com.zenvovan.vibio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MainMenuUtil {
    private static final String PLAYSTORE_LINK = "market://details?id=com.zenvovan.vibio";
    private static final String YOUTUBE_LINK = "https://www.youtube.com/user/vendorchannel";
    private static final String BELLMAN_WEBPAGE_LINK = "https://vendor.example/";
    private static final String HELP_LINK = "https://help-site.example/" ;
    private static final String FACEBOOK_LINK =  "https://www.facebook.com/VendorPage/";
    public static final String RETAILERS_LINK = "https://vendor.example/en/find-retailers/";
    /**
     * Single-method listener whose onsetup is invoked by whatever code reads callback.
     */
    public interface SetupListener{
        void onsetup();
    }
    public static SetupListener callback ;
    /**
     * The instance itself holds no state; its only effect is to replace the shared static
     * listener.
     */
    public MainMenuUtil(SetupListener callback){
        MainMenuUtil.callback = callback;
    }

    private static void openUrl(Context context, String link){
        // startActivity throws ActivityNotFoundException if no installed app handles the link.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(browserIntent);
    }
    /**
     * subject is a string resource id, resolved here with getString, so an unknown id throws
     * Resources.NotFoundException.
     */
    public static void sendEmail(Context context, int subject){
        Intent emailIntent = new Intent (android.content.Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{"info@vendor.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,context.getResources().getString(subject));
        emailIntent.setType("text/plain");
        context.startActivity(emailIntent);
    }
}
