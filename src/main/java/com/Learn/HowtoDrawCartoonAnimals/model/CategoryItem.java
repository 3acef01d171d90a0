/*
 * Plain holder for one list entry's title, thumbnail URL, id and description, filled by setters
 * and read by the list adapter; each field is null until set.
 */
package com.Learn.HowtoDrawCartoonAnimals.model;

public class CategoryItem
{
    private String title, thumbnailUrl, id, description;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
