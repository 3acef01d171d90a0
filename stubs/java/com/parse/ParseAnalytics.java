// Stand-in for Parse analytics: sends nothing, logs the event.
package com.parse;

import android.content.Intent;
import android.util.Log;

public class ParseAnalytics {
    public static void trackAppOpened(Intent intent) {
        Log.d("ParseAnalytics", "app opened: " + intent);
    }
}
