// Stand-in for the restart helper that no registry serves: calls c.a() when the app's package has
// been replaced, that is after an update installs.
package com.a.a;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class a_2 {
    public a_3 c;

    public a_2(Activity activity) {
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (c != null) {
                    c.a();
                }
            }
        }, new IntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED));
    }

    public interface a_3 {
        void a();
    }
}
