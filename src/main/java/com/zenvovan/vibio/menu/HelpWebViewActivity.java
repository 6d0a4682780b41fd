/*
 * Loads one help page into a WebView, chosen by the help type passed from HelpActivity and by the
 * device language. onCreate finds the views first. Then handleHelpType maps the language to a site
 * code, sets the title, builds the URL for the topic and passes it to initWebview. initWebview
 * configures the WebView and loads the page. The back button just finishes the screen.
 */
package com.zenvovan.vibio.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovan.vibio.BaseActivity;
import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.utils.LogUtil;

import java.util.Locale;

public class HelpWebViewActivity extends BaseActivity {

    private static final String TAG = HelpWebViewActivity.class.getSimpleName();
    private WebView webview;

    private int type;
    private TextView tv_help_title;

    private ImageView menu_helpwebview_back_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_webview);

        initView();
        // Defaults to 11, the getting-started page, when the intent carries no HELP_TYPE extra.
        type =getIntent().getIntExtra("HELP_TYPE",11);
        handleHelpType(type);
    }

    private void initView(){
        tv_help_title =findViewById(R.id.tv_help_title);
        webview = findViewById(R.id.webview);
        menu_helpwebview_back_button=findViewById(R.id.menu_helpwebview_back_button);
        menu_helpwebview_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void handleHelpType(int type){
        String url="";

        String language=getLanguage();
        LogUtil.i("BluetoothLeService","!!!!!!!!!!!!!!!!!!!!!!!!language="+language);

        // The site code appears twice in each URL, once as a path segment and once as the
        // page-name suffix. For example, Swedish sv becomes se, so the managing-alarms page path
        // ends in se/manage-alarms-index-se.
        String language1="en";
        String language2="en";

        // map the system language to the help site's language code
        if (language.equals("zh")){
            Locale locale=Locale.getDefault();
            Log.i("BluetoothLeService", "" +
                    locale.getCountry() +
                    ",,locale.getDisplayCountry()="+locale.getDisplayCountry()+
                            ",locale.getDisplayLanguage()="+locale.getDisplayLanguage() +
                            ",locale.getDisplayName()="+locale.getDisplayName());
            Log.i("BluetoothLeService", "locale.locale.getISO3Country()="+locale.getISO3Country()+",,locale.locale.getISO3Language()="+locale.getISO3Language());

            // The language comes from the resource configuration, but the country is read from
            // Locale.getDefault. Only a default locale with country CN and ISO3 country CHN takes
            // cnsi. Any other Chinese locale, for example one with country TW, fails the check and
            // takes cntr.
            if (locale.getISO3Country().equalsIgnoreCase("CHN") && locale.getCountry().equals("CN")){
                language1="cnsi";
            }else {
                language1="cntr";
            }
        }else if (language.equals("sv")){
            language1="se";

        }else if (language.equals("ja")){
            language1="jp2";


        }else if (language.equals("nl")){
            language1="nl";


        }else if (language.equals("fr")){
            language1="fr";

        }else if (language.equals("es")){
            language1="es";

        }else if (language.equals("it")){
            language1="it";

        }else if (language.equals("hu")){
            language1="hu";

        }else if (language.equals("fi")){
            language1="fi";

        }else if (language.equals("nb")){
            // Android reports Norwegian Bokmål as nb, and the site uses no for it.
            language1="no";

        }else if (language.equals("da")){
            language1="dk";

        }else if (language.equals("de")){
            language1="de";

        }else {
            language1="en";
        }
        // From here both parameters hold the same code, yet every URL builder still takes them
        // separately for the path segment and the suffix.
        language2=language1;
        LogUtil.i("!!!!!!!!!!!!!!!!!!!!!!!!language1="+language1+",,,language2="+language2);

        // Only the five types sent by HelpActivity are handled. Each case sets the title resource
        // and picks its URL builder.
        switch (type){
            case 11:
                tv_help_title.setText(R.string.getting_started);
                url=getStartUrl(language1,language2);
                break;
            case 33:
                tv_help_title.setText(R.string.using_settings);
                url=getUsingSettingUrl(language1,language2);
                break;
            case 22:
                tv_help_title.setText(R.string.managing_alarm);
                url=getManageAlarmUrl(language1,language2);
                break;
            case 44:
                tv_help_title.setText(R.string.battery_and_charging);
                url=getBatteryChargingUrl(language1,language2);
                break;
            case 55:
                tv_help_title.setText(R.string.troubleshooting);
                url=getTroubleshootingUrl(language1,language2);
                break;


        }//switch
        initWebview(url);
        LogUtil.i("url="+url);
    }

    private String getLanguage(){
        // Reads the first entry of the configuration's LocaleList, which is the user's top
        // language preference. getLocales needs API level 24 or later.
        return getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * English is the only code whose page name starts with getting-started. Every other code uses
     * get-started; for example, fr yields fr/get-started-index-fr.
     */
    private String getStartUrl(String language1,String language2){
        String url="";
        if (language1.equals("en")){
             url="https://vendor.example/en/vibio-help-section/"+language1+"/"+"getting-started-index-"+language2+"";
        }else{
             url="https://vendor.example/en/vibio-help-section/"+language1+"/"+"get-started-index-"+language2+"";
        }

        return url;
    }


    private String getManageAlarmUrl(String language1,String language2){

         return "https://vendor.example/en/vibio-help-section/"+language1+"/"+"manage-alarms-index-"+language2+"";
    }


    private String getUsingSettingUrl(String language1,String language2){

        return "https://vendor.example/en/vibio-help-section/"+language1+"/"+"using-settings-index-"+language2+"";
    }

    private String getBatteryChargingUrl(String language1,String language2){

        return "https://vendor.example/en/vibio-help-section/"+language1+"/"+"battery-charging-index-"+language2+"";
    }

    private String getTroubleshootingUrl(String language1,String language2){

        return "https://vendor.example/en/vibio-help-section/"+language1+"/"+"troubleshooting-index-"+language2+"";
    }



    private void initWebview(String url){
        WebSettings webSettings= webview .getSettings();
        // DOM storage and the app cache let pages that rely on local storage and cached assets
        // work inside the view.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        //设置content Access允许
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//排版适应屏幕
        //设置wideviewport
        webSettings.setUseWideViewPort(true);
        //设置缩放比例
        webSettings.setLoadWithOverviewMode(true);
        //设置js可以直接打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);

        // A scale of zero leaves the initial zoom to the WebView. With the wide viewport and
        // overview mode set above, that fits the page width to the screen.
        webview .setInitialScale(0);//填上初始化的缩放率，一般100是原尺寸
        // set WebViewClient
        webview .setWebViewClient(new WebViewClient() {
            //  process all requests on this web view page， don't call system browser。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load each link itself, so a tapped link stays
                // on this screen.
                return false;
            }
        });
        webview.loadUrl(url);
    }
}
