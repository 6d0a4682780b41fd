/*
 * The main menu screen, built on VibioServiceActivity. Each row is bound to this activity as its
 * click listener, and onClick dispatches by view id. The rows open the settings or help screens,
 * open external pages through an ACTION_VIEW intent, close the menu, or restart setup. Restarting
 * setup tears down the service, clears stored data and returns to the welcome flow.
 */
package com.zenvovan.vibio.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.VibioServiceActivity;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.welcome.WelcomeActivity;

public class MenuActivity extends VibioServiceActivity implements View.OnClickListener
{
    private static  final  String TAG= SettingsActivity.class.getSimpleName();
    private ImageView menu_close_button;
    private LinearLayout menu_settings,menu_help,menu_buy,menu_setup,menu_website,menu_youtube,menu_facebook;
    private TextView tv_version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_view);
        initView();
    }

    private void initView(){

        menu_close_button=this.findViewById(R.id.menu_close_button);
        menu_settings=this.findViewById(R.id.menu_settings);
        menu_help=this.findViewById(R.id.menu_help);
        menu_buy=this.findViewById(R.id.menu_buy);
        menu_setup=this.findViewById(R.id.menu_setup);
        menu_website=this.findViewById(R.id.menu_website);
        menu_youtube=this.findViewById(R.id.menu_youtube);
        menu_facebook=this.findViewById(R.id.menu_facebook);
        menu_close_button.setOnClickListener(this);
        menu_settings.setOnClickListener(this);
        menu_help.setOnClickListener(this);
        menu_buy.setOnClickListener(this);
        menu_setup.setOnClickListener(this);
        menu_website.setOnClickListener(this);
        menu_youtube.setOnClickListener(this);
        menu_facebook.setOnClickListener(this);

        tv_version=findViewById(R.id.tv_version);
        // Shows a fixed version string, which does not come from the installed package info.
        tv_version.setText("version: 4.0");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_close_button:
            {
                finish();
                break;
            }
            case R.id.menu_settings:
            {
                startActivity(new Intent(this,SettingsActivity.class));
                break;
            }
            case R.id.menu_help:
            {
                startActivity(new Intent(this,HelpActivity.class));

                break;
            }
            case R.id.menu_buy:
            {
                // Each link row hands the view's context, which is this activity, to openUrl.
                openUrl(v.getContext(),RETAILERS_LINK);
                break;
            }
            case R.id.menu_setup:
            {
                // Order matters here: the service is cleaned up before the store is cleared. The
                // setup flag is written false after clearAllData, so the stored value is the reset
                // one whatever clearAllData leaves behind.
                cleanupVibioService();
                VibioStore.getInstance(this).clearAllData();
                VibioStore.getInstance(this).setSetupCompleted(false);
                startActivity(new Intent(this, WelcomeActivity.class));
               // Finishing removes the menu from the back stack, so pressing back on the welcome
               // screen does not return to a menu from the old setup.
               finish();
                LogUtil.i("BluetoothLeService","R.id.menu_setup");
               break;
            }
            case R.id.menu_website:
            {
                openUrl(v.getContext(),BELLMAN_WEBPAGE_LINK);
                break;
            }
            case R.id.menu_youtube:
            {
                openUrl(v.getContext(),YOUTUBE_LINK);
                break;
            }
            case R.id.menu_facebook:
            {
                openUrl(v.getContext(),FACEBOOK_LINK);
                break;
            }

        }
    }
    /**
     * Targets for the link rows. RETAILERS_LINK is public, so code outside this class can reach
     * it.
     */
    private static final String YOUTUBE_LINK = "https://www.youtube.com/user/examplevendor";
    private static final String FACEBOOK_LINK = "https://www.facebook.com/ExampleVendor/";
    private static final String BELLMAN_WEBPAGE_LINK = "https://vendor.example/";
    public static final String RETAILERS_LINK = "https://vendor.example/en/find-retailers/";

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for that URI, usually a browser. If no
     * app matches, startActivity throws ActivityNotFoundException.
     */
    private static void openUrl(Context ctx,String url){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        ctx.startActivity(i);
    }

}
