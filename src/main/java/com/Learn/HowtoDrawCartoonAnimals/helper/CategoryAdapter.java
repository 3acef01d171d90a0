/*
 * Adapts a list of CategoryItem to ListView rows: each row shows the thumbnail, loaded through the
 * shared image loader, plus the title, id, thumbnail URL and description in text views. The list
 * is kept by reference, so changes to it appear once notifyDataSetChanged is called.
 */
package com.Learn.HowtoDrawCartoonAnimals.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Learn.HowtoDrawCartoonAnimals.R;
import com.Learn.HowtoDrawCartoonAnimals.app.IocAppController;
import com.Learn.HowtoDrawCartoonAnimals.model.CategoryItem;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
    private final Activity           activity;
    private final List<CategoryItem> items;

    public CategoryAdapter(Activity activity, List<CategoryItem> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override public int getCount() { return items.size(); }

    @Override public Object getItem(int position) { return items.get(position); }

    /**
     * The position doubles as the id, so an entry's id changes if the list is reordered.
     */
    @Override public long getItemId(int position) { return position; }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as is; every field is overwritten below, so nothing from its
        // earlier item remains.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
        }
        CategoryItem item = items.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.thumbnail)).setImageUrl(item.getThumbnailUrl(), IocAppController.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.v_id)).setText(item.getId());
        ((TextView) convertView.findViewById(R.id.img)).setText(item.getThumbnailUrl());
        ((TextView) convertView.findViewById(R.id.viewcount)).setText(item.getDescription());
        return convertView;
    }
}
