/*
 * Robolectric tests of the drawings list screen against StubServer: each test opens the screen,
 * waits for the entries served at /cartoonanimals.json to become rows, then checks the rows, row
 * clicks, menu intents and closing. Overrides and connectivity changes are made before open, since
 * the screen is fully started inside it, and serve clears the overrides before each test.
 */
package com.Learn.HowtoDrawCartoonAnimals;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Learn.HowtoDrawCartoonAnimals.play.StpOpenPlayActivity;
import com.android.volley.toolbox.NetworkImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Ads2SubCategoryActivityTest
{
    /**
     * Overriding this path replaces the served list for one test.
     */
    private static final String LIST = "/cartoonanimals.json";

    private Ads2SubCategoryActivity activity;
    private ListView                list;

    @Before public void serve() throws Exception
    {
        StubServer.start();
    }

    private void open()
    {
        // setup runs the whole start-up, so the list request and any alert happen here.
        activity = Robolectric.buildActivity(Ads2SubCategoryActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    private View row(int position) throws Exception
    {
        // Waits until the adapter holds more than position rows; passing null as convertView
        // forces a newly inflated row.
        StubServer.await(() -> list.getAdapter().getCount() > position);
        return list.getAdapter().getView(position, null, list);
    }

    private Intent next()
    {
        // Each call removes one started intent from the queue, so reads follow the order of
        // clicks.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The loading dialog must show at once and be gone once the three rows exist; as with fox.png
     * in the next test, an entry's image name is expected under BASE + "/images/".
     */
    @Test public void loadsOneRowPerServedEntry() throws Exception
    {
        open();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Loading...", shadowOf(progress).getMessage().toString());

        View first = row(0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Cat", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(StubServer.BASE + "/images/cat.png", ((NetworkImageView) first.findViewById(R.id.thumbnail)).getImageURL());
        assertEquals("Bear", ((TextView) row(2).findViewById(R.id.title)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test public void entryWithoutAKeyIsSkipped() throws Exception
    {
        // The first entry has no image key, so only Fox may become a row; an empty id does not
        // exclude an entry.
        StubServer.overrides.put(LIST, "[{\"title\":\"No image\",\"id\":\"\",\"description\":\"d\"},"
                + "{\"title\":\"Fox\",\"image\":\"fox.png\",\"id\":\"\",\"description\":\"d\"}]");
        open();
        assertEquals("Fox", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test public void failedRequestLeavesListEmptyAndDialogGone() throws Exception
    {
        // A null override makes the server answer 404; the dialog must still close, and an adapter
        // exists but has no rows.
        StubServer.overrides.put(LIST, null);
        open();
        Dialog progress = ShadowDialog.getLatestDialog();
        StubServer.await(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test public void offlineShowsAlertAndNoList()
    {
        // Offline the screen must alert and never set an adapter, so getAdapter is null rather
        // than empty.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(list.getAdapter());
    }

    @Test public void videoRowOpensPlayer() throws Exception
    {
        open();
        list.performItemClick(row(0), 0, 0);
        Intent play = next();
        assertEquals(StpOpenPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ytv://aqz-KE-bpKQ", play.getDataString());
        assertEquals("aqz-KE-bpKQ", play.getStringExtra("vid"));

        StpOpenPlayActivity player = Robolectric.buildActivity(StpOpenPlayActivity.class, play).setup().get();
        // The player's WebView is the whole content view, so it is the first child of
        // android.R.id.content.
        WebView web = (WebView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The second row must open the details screen instead, and the intent's extras must fill its
     * title, detail text and image.
     */
    @Test public void rowWithoutVideoOpensDetails() throws Exception
    {
        open();
        list.performItemClick(row(1), 1, 1);
        Intent detail = next();
        assertEquals(Ads1DetailsActivity.class.getName(), detail.getComponent().getClassName());

        Ads1DetailsActivity details = Robolectric.buildActivity(Ads1DetailsActivity.class, detail).setup().get();
        assertEquals("Dog", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("Start with a circle for the head", ((TextView) details.findViewById(R.id.detail)).getText().toString());
        assertEquals(StubServer.BASE + "/images/dog.png", ((NetworkImageView) details.findViewById(R.id.image)).getImageURL());
    }

    /**
     * Three menu clicks, read in order: a chooser wrapping a plain-text share, then market links
     * to this app and to the publisher search.
     */
    @Test public void menuSharesRatesAndListsApps()
    {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = next();
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("How to Draw Cartoon Animals", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi I am Just Watched This Video How to Draw Cartoon Animals Watch Here "
                + "http://play.google.com/store/apps/details?id=com.Learn.HowtoDrawCartoonAnimals", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.rate_app);
        assertEquals("market://details?id=com.Learn.HowtoDrawCartoonAnimals", next().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_apps);
        assertEquals("market://search?q=pub:Cartoon+Drawing+Lessons", next().getDataString());
    }

    /**
     * An empty field must give an error and start nothing; once text is entered, send starts a
     * mailto intent with the app name as subject.
     */
    @Test public void feedbackSendsEmailOnlyWithText()
    {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent open = next();
        assertEquals(Ads2FeedbackActivity.class.getName(), open.getComponent().getClassName());

        Ads2FeedbackActivity feedback = Robolectric.buildActivity(Ads2FeedbackActivity.class, open).setup().get();
        EditText field = feedback.findViewById(R.id.feedback);
        feedback.findViewById(R.id.send).performClick();
        assertNotNull(field.getError());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        field.setText("More dinosaurs please");
        feedback.findViewById(R.id.send).performClick();
        Intent email = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@example.com", email.getDataString());
        assertEquals("How to Draw Cartoon Animals", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More dinosaurs please", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void upAndBackCloseTheScreen()
    {
        open();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // A fresh screen is opened because the first one is already finishing.
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
