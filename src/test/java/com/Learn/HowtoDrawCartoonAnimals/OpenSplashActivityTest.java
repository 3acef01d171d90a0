/*
 * Robolectric tests of the splash screen's start-up against StubServer: when online it must log a
 * Parse app-open event, fetch a version file, and, from that file's ads code and update flag, open
 * a main screen or offer an update. The start helper sets the version body, clears the log and
 * waits until the splash finishes or logs under ADSCODE, so each case is checked after the fetch
 * is handled.
 */
package com.Learn.HowtoDrawCartoonAnimals;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OpenSplashActivityTest
{
    /**
     * Version file path; the first object of its resultsv array gives update and ads.
     */
    private static final String VERSION = "/api-1-com.Learn.HowtoDrawCartoonAnimals.json";

    @Before public void serve() throws Exception
    {
        StubServer.start();
    }

    private OpenSplashActivity start(String versionBody) throws Exception
    {
        StubServer.overrides.put(VERSION, versionBody);
        ShadowLog.clear();
        OpenSplashActivity splash = Robolectric.buildActivity(OpenSplashActivity.class).setup().get();
        // The ADSCODE log also ends the wait in cases where the splash stays open, such as an
        // unknown code or an update dialog.
        StubServer.await(() -> splash.isFinishing() || !ShadowLog.getLogsForTag("ADSCODE").isEmpty());
        return splash;
    }

    private static String next(OpenSplashActivity splash)
    {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Gives the short class name for an explicit intent, such as ".Ads1MainActivity", the data
        // URI for a market link, or null when nothing started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
    }

    @Test public void offlineShowsAlertAndFetchesNothing()
    {
        // Offline, the splash must alert, skip the analytics event and start nothing.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        OpenSplashActivity splash = Robolectric.buildActivity(OpenSplashActivity.class).setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Error", shadowOf(alert).getTitle());
        assertEquals("Please connect to working Internet connection", shadowOf(alert).getMessage());
        assertTrue(ShadowLog.getLogsForTag("ParseAnalytics").isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test public void servedVersionFileOpensMainScreenWithTheList() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        // Also checks that the splash is the launcher entry; with the served version file it must
        // open Ads2MainActivity, whose list then fills with three entries.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OpenSplashActivity.class.getName(), launch.getComponent().getClassName());
        OpenSplashActivity splash = Robolectric.buildActivity(OpenSplashActivity.class, launch).setup().get();
        StubServer.await(splash::isFinishing);

        assertFalse(ShadowLog.getLogsForTag("ParseAnalytics").isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Ads2MainActivity.class.getName(), next.getComponent().getClassName());

        Ads2MainActivity main = Robolectric.buildActivity(Ads2MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.list);
        StubServer.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test public void adsCodePicksTheNextScreen() throws Exception
    {
        // "0" must open NoMainActivity and "1" Ads1MainActivity; an unknown code such as "7"
        // starts nothing and keeps the splash open.
        assertEquals(".NoMainActivity", next(start("{\"resultsv\":[{\"update\":\"false\",\"ads\":\"0\"}]}")));
        assertEquals(".Ads1MainActivity", next(start("{\"resultsv\":[{\"update\":\"false\",\"ads\":\"1\"}]}")));

        OpenSplashActivity unknown = start("{\"resultsv\":[{\"update\":\"false\",\"ads\":\"7\"}]}");
        assertNull(next(unknown));
        assertFalse(unknown.isFinishing());
    }

    @Test public void adFailingToLoadStillOpensAds1Main() throws Exception
    {
        StubServer.overrides.put(VERSION, "{\"resultsv\":[{\"update\":\"false\",\"ads\":\"1\"}]}");
        OpenSplashActivity splash;
        // synchronizedMap locks on itself, so the server thread blocks in containsKey until this
        // block ends, by which time connectivity is already gone.
        synchronized (StubServer.overrides) { // the server waits here, so the network drops before the ad loads
            splash = Robolectric.buildActivity(OpenSplashActivity.class).setup().get();
            shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        StubServer.await(splash::isFinishing);
        assertEquals(".Ads1MainActivity", next(splash));
    }

    @Test public void badOrMissingVersionFileOpensAds1Main() throws Exception
    {
        // A body that is not JSON and a 404 both fall back to Ads1MainActivity.
        assertEquals(".Ads1MainActivity", next(start("not json")));
        assertEquals(".Ads1MainActivity", next(start(null)));
    }

    @Test public void updateDialogOffersStoreOrLater() throws Exception
    {
        // The second resultsv object gives the store id; ads "2" decides where the negative button
        // leads.
        String update = "{\"resultsv\":[{\"update\":\"true\",\"ads\":\"2\"},{\"appurl\":\"com.example.newer\"}]}";
        OpenSplashActivity splash = start(update);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update is Availavle!", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog can't be dismissed, and nothing starts until a button is pressed.
        assertNull(next(splash));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.newer", next(splash));
        assertTrue(splash.isFinishing());

        splash = start(update);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".Ads2MainActivity", next(splash));
        assertTrue(splash.isFinishing());
    }
}
