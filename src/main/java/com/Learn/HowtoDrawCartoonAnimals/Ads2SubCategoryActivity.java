/*
 * Shows a list of category items fetched as a JSON array from a URL built from string resources,
 * and sends each tapped row either to a video player or to a detail screen. onCreate checks
 * connectivity first and, only when online, may show an interstitial, binds the adapter to the
 * shared items list, shows a progress dialog and queues a Volley request whose callbacks fill
 * items and dismiss the dialog. The options menu handles up-navigation, sharing, rating, the
 * developer's store page and feedback. Back presses may show a StartApp ad by the same percentage
 * rule as the opening interstitial. progressDialog is shared by the request callbacks and
 * onDestroy through dismissProgressDialog.
 */
package com.Learn.HowtoDrawCartoonAnimals;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Learn.HowtoDrawCartoonAnimals.helper.CategoryAdapter;
import com.Learn.HowtoDrawCartoonAnimals.helper.DialogHelper;
import com.Learn.HowtoDrawCartoonAnimals.helper.NetworkChecker;
import com.Learn.HowtoDrawCartoonAnimals.model.CategoryItem;
import com.Learn.HowtoDrawCartoonAnimals.app.IocAppController;
import com.Learn.HowtoDrawCartoonAnimals.play.StpOpenPlayActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Ads2SubCategoryActivity extends Activity
{
    private static final String TAG           = Ads2SubCategoryActivity.class.getSimpleName();
    private ProgressDialog      progressDialog;
    private ListView            listView;
    private CategoryAdapter     adapter;
    NetworkChecker              networkChecker;
    DialogHelper                dialogHelper  = new DialogHelper();
    private List<CategoryItem>  items         = new ArrayList<CategoryItem>();
    /**
     * Created as a field initializer with this activity, before onCreate runs; the pause, resume
     * and back events below are forwarded to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);


    @SuppressLint("NewApi") @Override protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AppLovinSdk.initializeSdk(Ads2SubCategoryActivity.this);
        StartAppAd.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id));

        // The fullscreen flag is set before setContentView so the first layout pass already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sactivity_subcatagory);


        ActionBar actionBar = getActionBar();
        // The header colour resource is read as a string and parsed, so it must be in a form
        // Color.parseColor accepts, or this throws IllegalArgumentException.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.header))));
        actionBar.setTitle(getString(R.string.app_name));
        actionBar.setDisplayHomeAsUpEnabled(true);
        networkChecker = new NetworkChecker(getApplicationContext());

        // When offline only the alert is shown: listView, adapter and progressDialog stay null and
        // no request is sent, though the menu and back handling below still work.
        if (!networkChecker.isConnectingToInternet()) {
            dialogHelper.showAlertDialog(Ads2SubCategoryActivity.this, "Internet Connection Error","Please connect to working Internet connection", false);
        }else {
            // Show an interstitial with the configured percentage chance
            Random random = new Random();
            // random_ads is a whole-number percentage and Integer.valueOf throws
            // NumberFormatException otherwise. nextInt(100) yields 0 to 99, so a value of 30 shows
            // the ad on 30 of 100 draws, 0 never shows it and 100 or more always does.
            int random_int = Integer.valueOf(getResources().getString(R.string.random_ads));
            if(random.nextInt(100)<random_int){
                AppLovinInterstitialAd.show(Ads2SubCategoryActivity.this);
            }
            StartAppSDK.init(this, getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id), true);

            listView = findViewById(R.id.list);
            adapter = new CategoryAdapter(Ads2SubCategoryActivity.this, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                    // The data comes from the tapped row's own TextViews rather than from
                    // items.get(pos), so these four view ids must exist in the row layout or
                    // findViewById returns null and the cast call fails.
                    String strITVId = ((TextView) view.findViewById(R.id.v_id)).getText().toString();
                    String strTitle = ((TextView) view.findViewById(R.id.title)).getText().toString();
                    String strImage = ((TextView) view.findViewById(R.id.img)).getText().toString();
                    String strDetail = ((TextView) view.findViewById(R.id.viewcount)).getText().toString();
                    // A non-empty v_id opens the player. An empty one opens the detail screen with
                    // the title, image and viewcount texts under the keys title, imgurl and
                    // detail.
                    if(strITVId != null && !strITVId.isEmpty()){
                        Intent openYoutube = new Intent(null, Uri.parse("ytv://" + strITVId), Ads2SubCategoryActivity.this, StpOpenPlayActivity.class);
                        openYoutube.putExtra("vid", strITVId);
                        startActivity(openYoutube);
                    }else{
                        Intent openDetail = new Intent(Ads2SubCategoryActivity.this, Ads1DetailsActivity.class);
                        openDetail.putExtra("title", strTitle);
                        openDetail.putExtra("imgurl",strImage);
                        openDetail.putExtra("detail",strDetail);
                        startActivity(openDetail);
                    }
                }
            });

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            JsonArrayRequest categoryReq = new JsonArrayRequest(getString(R.string.app_htt) + getString(R.string.app_api) + "." + getString(R.string.app_dom) + "." + getString(R.string.app_tld) + "/" + getString(R.string.app_code) + ".json",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // Dismissed before parsing, so the dialog closes even if every element
                            // fails.
                            dismissProgressDialog();
                            for (int i = 0; i < response.length(); i++) {
                                // The try sits inside the loop, so an element missing any of the
                                // four keys is skipped and the rest still load. Because add comes
                                // after all setters, a half-filled item is never added.
                                try {

                                    JSONObject obj = response.getJSONObject(i);

                                    CategoryItem item = new CategoryItem();
                                    item.setTitle(obj.getString("title"));
                                    // With an image value of cat.png the thumbnail URL is the same
                                    // prefix followed by /images/cat.png.
                                    item.setThumbnailUrl(getString(R.string.app_htt) + getString(R.string.app_api) + "." + getString(R.string.app_dom) + "." + getString(R.string.app_tld) + "/images/" + obj.getString("image"));
                                    item.setId(obj.getString("id"));
                                    item.setDescription(obj.getString("description"));

                                    // items is only appended to, never cleared. The adapter holds
                                    // this same list, so the notify below is what makes new rows
                                    // appear.
                                    items.add(item);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            adapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the list simply stays empty; nothing is retried.
                    VolleyLog.e(TAG, "Error: " + error.getMessage());
                    dismissProgressDialog();
                }
            });
            IocAppController.getInstance().addToRequestQueue(categoryReq);
        }
    }

    /**
     * Checks for null and then clears the field, so repeated calls from a callback and from
     * onDestroy dismiss the dialog once. It also covers the offline case, where no dialog was
     * created.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the default branch defers to the superclass; every listed item reports itself as
        // handled.
        boolean retVal = true;
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves like back, so it gets the same ad chance as onBackPressed.
                onBackPressed();
                break;
            case R.id.action_share:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, "Hi I am Just Watched This Video " + getString(R.string.app_name) + " Watch Here http://play.google.com/store/apps/details?id=" + this.getPackageName());
                startActivity(Intent.createChooser(i, "Share via"));
                break;
            case R.id.rate_app :
                // The market: URI needs an installed store app; ActivityNotFoundException falls
                // back to the web listing for the same package.
                try

                { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))); }
                catch (ActivityNotFoundException e)
                { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))); }
                break;

            case R.id.action_apps:
                // Spaces in developer_name become '+' for the query, e.g. "Some Dev" becomes
                // "Some+Dev".
                try {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name).replace(" ", "+"))));
                }
                catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + getString(R.string.developer_name).replace(" ", "+"))));
                }
                break;

            case R.id.action_feedback:

                // Started with the application context; this works because the intent names an
                // explicit class and is not asked for a result.
                Intent feedback = new Intent(getApplicationContext(), Ads2FeedbackActivity.class);
                startActivity(feedback);
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }
    @Override public void onBackPressed()
    {
        Random random = new Random();
        int random_int = Integer.valueOf(getResources().getString(R.string.random_ads));
        // Same percentage rule as in onCreate. When selected, the ad's back handling runs before
        // super.onBackPressed finishes the activity.
        if(random.nextInt(100)<random_int){
            startAppAd.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving the activity's window when
        // the request has not yet returned.
        dismissProgressDialog();
    }
}
