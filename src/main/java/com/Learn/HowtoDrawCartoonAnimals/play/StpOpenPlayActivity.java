package com.Learn.HowtoDrawCartoonAnimals.play;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Plays the video whose id comes as extra "vid" in YouTube's embed page. */
public class StpOpenPlayActivity extends Activity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The embed page needs JavaScript to play; the tests check that it is on.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // If the vid extra is missing, the word null is appended to the URL.
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("vid"));
    }
}
