/*
 * Hosts a screen with one button that starts a firmware update through DFUUtil, and listens to the
 * DFU service's progress events. The listener is registered in onResume and removed in onPause, so
 * callbacks reach this screen only while it is in the foreground. Of all the listener callbacks,
 * only completion and error act. Each of them calls DFUUtil.stopDfu with this activity as context.
 */
package com.zenvovan.vibio.dfu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvovan.vibio.R;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DFUActivity extends Activity {

    private static final String TAG = DFUActivity.class.getSimpleName();


    private Button btn_start_dfu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_dfu);

        btn_start_dfu = findViewById(R.id.btn_start_dfu);

        btn_start_dfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the outer activity as context. Progress for the update it starts comes
                // back through mDfuProgressListener, as long as the listener is registered.
                DFUUtil.update(DFUActivity.this);
            }//onClick
        });//btn_start_dfu
    }//onCreate

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs with the unregister call in onPause, so each resume adds the
        // listener once and each pause removes it again.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    /**
     * only completion and errors are handled; both stop the DFU
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
        }


        @Override
        public void onDfuProcessStarted(final String deviceAddress) {
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed,
                                      final int currentPart, final int partsTotal) {
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnected(final String deviceAddress) {
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            // Runs inside the anonymous listener, so DFUActivity.this is needed to pass the
            // activity rather than the listener; the error path below does the same.
            DFUUtil.stopDfu(DFUActivity.this);

        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
        }


        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            DFUUtil.stopDfu(DFUActivity.this);
        }

        @Override
        public void onConnectFail() {

        }
    };

    private void showProgressDialog() {

    }
}//DFUActivity
