/*
 * Splash screen that, when online, records an app open with Parse analytics and fetches a JSON
 * config on a background AsyncTask, then picks which main screen to open. Element 0 of the
 * "resultsv" array carries "update" and "ads", and element 1 carries "appurl" when an update is
 * flagged. An update prompt either opens the store listing or continues to Ads2MainActivity.
 * Otherwise ads codes "0", "1" and "2" lead to NoMainActivity, to an interstitial followed by
 * Ads1MainActivity, or to Ads2MainActivity. A JSON failure, including the empty string fetchUrl
 * returns on errors, falls back to Ads1MainActivity.
 */
package com.Learn.HowtoDrawCartoonAnimals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.Learn.HowtoDrawCartoonAnimals.helper.DialogHelper;
import com.Learn.HowtoDrawCartoonAnimals.helper.NetworkChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSplashActivity extends Activity {

    private InterstitialAd interstitialAd;
    protected boolean _active = true;
    NetworkChecker networkChecker;
    DialogHelper dialogHelper = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        networkChecker = new NetworkChecker(getApplicationContext());
        // Offline, only the alert appears: nothing is fetched and no next screen is started.
        if(!networkChecker.isConnectingToInternet()){
            dialogHelper.showAlertDialog(OpenSplashActivity.this, "Internet Connection Error","Please connect to working Internet connection", false);
        }
        else{
            ParseAnalytics.trackAppOpened(getIntent());
            VersionCheckTask vcTask = new VersionCheckTask();
            // The path ends in "/api-" + app_version + "-" + package name + ".json", so the config
            // is looked up per version and per package.
            vcTask.execute(getString(R.string.app_htt) + getString(R.string.app_api) + "." + getString(R.string.app_dom) + "." + getString(R.string.app_tld) +  "/api-"+getString(R.string.app_version)+"-" + getPackageName() + ".json") ;
        }

    }

    // Returns an empty string if the request fails
    public static String fetchUrl(String url) {
        // Any exception, including a null entity, is swallowed and leaves data as "". A null
        // content stream yields a non-JSON message instead, and both make handleResponse take its
        // JSONException fallback.
        String data = "";
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpResponse response = httpclient.execute(new HttpGet(url));
            InputStream content = response.getEntity().getContent();

            if (content != null) {
                data = readStream(content);
            } else
                data = "Did not work!";
        } catch (Exception e) {
        } finally {
            // Runs on every outcome, so each call builds and releases its own client.
            httpclient.getConnectionManager().shutdown();
        }
        return data;

    }

    /**
     * Lines are joined with no separator, so line breaks are dropped; this is harmless for JSON
     * but merges text split across lines.
     */
    private static String readStream(InputStream is) throws IOException {
        String result = "";
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            for (String line = null; (line = br.readLine()) != null;)
                result += line;
        } finally {
            is.close();
        }
        return result;
    }

    /**
     * Assigns the field the ad listener later reads and starts the load. The listener is attached
     * by the caller after this returns.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(OpenSplashActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    private class VersionCheckTask extends AsyncTask<String, String, String> {

        protected String doInBackground(String... urls) {
            // Runs off the main thread; only the first URL is used.
            return fetchUrl(urls[0]);
        }

        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, which is why handleResponse can build dialogs
            // and start activities.
            handleResponse(result);
        }

        protected void handleResponse(String response) {
            Boolean jShouldUpdate;
            String adscode = "";

            try {
                JSONObject json = new JSONObject(response);
                JSONArray results = json.getJSONArray("resultsv");

                // parseBoolean is true only for "true", ignoring case; any other text, such as
                // "yes", counts as false.
                jShouldUpdate = Boolean.parseBoolean(results.getJSONObject(0).getString("update"));
                adscode = results.getJSONObject(0).getString("ads");

                Log.e("ADSCODE", adscode);

                if (jShouldUpdate) {
                    // Read only when an update is flagged. A missing element 1 or appurl throws
                    // JSONException and lands in the Ads1MainActivity fallback.
                    final String jUrl = results.getJSONObject(1).getString("appurl");
                    AlertDialog.Builder dialog = new AlertDialog.Builder(OpenSplashActivity.this);
                    // Not cancelable, so back cannot dismiss it; the user must choose one of the
                    // two buttons, and both finish the splash.
                    dialog.setCancelable(false);
                    dialog.setIcon(android.R.drawable.ic_dialog_info);
                    dialog.setTitle("Update is Availavle!");
                    dialog.setMessage("An update for the application is available.");
                    dialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // appurl is used as the package id in both the market: and web
                                // store links.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + jUrl)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + jUrl)));
                            }
                            finish();
                        }
                    }).setNegativeButton("Remind Later", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Remind Later always goes to Ads2MainActivity, whatever the ads code
                            // says.
                            Intent MainActivity = new Intent(getApplicationContext(), Ads2MainActivity.class);
                            startActivity(MainActivity);
                            finish();

                        }
                    }).show();

                } else {
                    // Codes other than "0", "1" and "2" match no branch, so no activity is started
                    // and the splash stays on screen.
                    if(adscode.equals("0")){
                        Intent MainActivity = new Intent(getApplicationContext(), NoMainActivity.class);
                        startActivity(MainActivity);
                        finish();
                    }else if(adscode.equals("1")){
                        loadInterstitial();
                        if (interstitialAd != null) {
                            interstitialAd.setAdListener(new AdListener() {

                                @Override
                                public void onAdLoaded() {
                                    // The ad is shown only once it reports itself loaded; the next
                                    // screen waits for onAdClosed.
                                    if (interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent MainActivity = new Intent(getApplicationContext(), Ads1MainActivity.class);
                                    startActivity(MainActivity);
                                    finish();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    // A failed load reuses onAdClosed, so the user still reaches
                                    // Ads1MainActivity without seeing an ad.
                                    onAdClosed();
                                }

                            });
                        }else{
                            Intent MainActivity = new Intent(getApplicationContext(), Ads1MainActivity.class);
                            startActivity(MainActivity);
                            finish();
                        }
                    }else if(adscode.equals("2")){
                        Intent MainActivity = new Intent(getApplicationContext(), Ads2MainActivity.class);
                        startActivity(MainActivity);
                        finish();
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed or empty responses end here, so a failed fetch still leaves the splash
                // for Ads1MainActivity.
                Intent MainActivity = new Intent(getApplicationContext(), Ads1MainActivity.class);
                startActivity(MainActivity);
                finish();
            }

        }
    }
}
