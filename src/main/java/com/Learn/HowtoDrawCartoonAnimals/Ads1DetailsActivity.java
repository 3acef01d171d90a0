/*
 * Fills the detail layout from the launching intent's extras "title", "imgurl" and "detail",
 * loading the image through the app-wide image loader so it shares that loader's memory cache.
 */
package com.Learn.HowtoDrawCartoonAnimals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.Learn.HowtoDrawCartoonAnimals.app.IocAppController;
import com.android.volley.toolbox.NetworkImageView;

public class Ads1DetailsActivity extends Activity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the findViewById lookups below find no views.
        setContentView(R.layout.activity_details);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((NetworkImageView) findViewById(R.id.image)).setImageUrl(getIntent().getStringExtra("imgurl"), IocAppController.getInstance().getImageLoader());
        ((TextView) findViewById(R.id.detail)).setText(getIntent().getStringExtra("detail"));
    }
}
