/*
 * Attaches an accessibility delegate to a view so that each accessibility action performed on it,
 * of any kind, first calls the given listener with that view. The default handling still runs
 * afterwards and its result is returned.
 */
package com.zenvovan.vibio.utils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class TalkbackUtils {

    public interface SelectListener{

        void onSelect(View view);
    }

    public static void enableTalkback(View view, SelectListener selectListener){
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat(){

            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

            }

            @Override
            public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
                // Runs for every action code, focus actions included, not just clicks; a null
                // listener only skips the callback.
                if(selectListener != null){
                    selectListener.onSelect(view);
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });


    }
}
