/*
 * Shows the help menu and sends each tapped row to its destination. Five rows open
 * HelpWebViewActivity with a numeric help type, and two open TextActivity with a text-type extra.
 * The support row sends an email through MainMenuUtil, and the back button closes the screen.
 * Every row shares this activity as its click listener, and onClick tells the rows apart by view
 * id.
 */
package com.zenvovan.vibio.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvovan.vibio.BaseActivity;
import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.utils.MainMenuUtil;

public class HelpActivity extends BaseActivity  implements View.OnClickListener
{
    private static final String TAG = HelpActivity.class.getSimpleName();

    private LinearLayout layout_getStarted,layout_managingAlarms,layout_usingSettings,
            layout_batteryCharging,layout_troubleShooting,layout_customerSupport,layout_aboutVibio,layout_userTerms;
    private LinearLayout btn_help_back;

    /**
     * The extra key and values sent to TextActivity. Both TextActivity intents use the same key
     * and differ only in the value.
     */
    private String TEXT_TYPE="text_type";
    private String TEXT_TYPE_ABOUT_VIBIO = "about_vibio";
    private String TEXT_TYPE_USER_TERMS = "user_terms";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        setupView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after setContentView, because every lookup is by id in the inflated layout. Each
     * view found gets this activity as its listener, so a row missing from the layout would fail
     * here.
     */
    private void setupView() {

        layout_getStarted = findViewById(R.id.layout_getStarted);
        layout_managingAlarms = findViewById(R.id.layout_managingAlarms);
        layout_usingSettings = findViewById(R.id.layout_usingSettings);
        layout_batteryCharging = findViewById(R.id.layout_batteryCharging);
        layout_troubleShooting = findViewById(R.id.layout_troubleShooting);
        layout_customerSupport = findViewById(R.id.layout_customerSupport);
        layout_aboutVibio = findViewById(R.id.layout_aboutVibio);
        layout_userTerms = findViewById(R.id.layout_userTerms);
        btn_help_back = findViewById(R.id.btn_help_back);




        layout_getStarted.setOnClickListener(this);
        layout_managingAlarms.setOnClickListener(this);
        layout_usingSettings.setOnClickListener(this);
        layout_batteryCharging.setOnClickListener(this);
        layout_troubleShooting.setOnClickListener(this);
        layout_customerSupport.setOnClickListener(this);
        layout_aboutVibio.setOnClickListener(this);
        layout_userTerms.setOnClickListener(this);
        btn_help_back.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // help pages shown in the web view
            case R.id.layout_getStarted:
                // The numbers 11 to 55 must match the cases in HelpWebViewActivity.handleHelpType.
                // That class also falls back to 11 when the extra is absent.
                openWebView(11);
                break;
            case R.id.layout_managingAlarms:
                openWebView(22);
                break;
            case R.id.layout_usingSettings:
                openWebView(33);
                break;
            case R.id.layout_batteryCharging:
                openWebView(44);
                break;
            case R.id.layout_troubleShooting:
                openWebView(55);
                break;
            case R.id.layout_aboutVibio:
            {
                Intent intent = new Intent(this, TextActivity.class);
                intent.putExtra(TEXT_TYPE,TEXT_TYPE_ABOUT_VIBIO);
                startActivity(intent);
            }
            break;
            case R.id.layout_userTerms:
            {
                Intent intent = new Intent(this, TextActivity.class);
                intent.putExtra(TEXT_TYPE,TEXT_TYPE_USER_TERMS);
                startActivity(intent);
            }

            break;
            case R.id.layout_customerSupport:
                 // Hands the have_question string resource to the email helper. No help type or
                 // text extra is involved.
                 MainMenuUtil.sendEmail(this,R.string.have_question);
                break;

            case R.id.btn_help_back:
                LogUtil.i("btn_help_back");
                // Finishing pops this screen and returns to the previous one on the back stack.
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Sends the help type under the literal key HELP_TYPE, which HelpWebViewActivity reads with
     * the same literal. Changing one key without the other makes the web view fall back to type
     * 11.
     */
    private void openWebView(int helpType){

        Intent intent=new Intent(this,HelpWebViewActivity.class);
        intent.putExtra("HELP_TYPE",helpType);
        startActivity(intent);
    }
}
