// Stand-in for the update-check library that no registry serves. The app store is not reachable
// here: the updates found for a package are those that a test's own call puts in published.
package com.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class b_2 {
    public static final HashMap<String, ArrayList<c_2>> published = new HashMap<>();

    public a_2 l;

    public b_2(Context context) {
    }

    public void a(Context context, String packageName) {
        ArrayList<c_2> found = published.get(packageName);
        if (l != null) {
            l.a(found == null ? new ArrayList<c_2>() : new ArrayList<>(found));
        }
    }

    public interface a_2 {
        void a(ArrayList<c_2> updates);
    }
}
