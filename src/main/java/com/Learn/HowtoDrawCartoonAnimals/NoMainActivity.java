package com.Learn.HowtoDrawCartoonAnimals;

/** A main screen that the splash opens: the drawings list. */
public class NoMainActivity extends Ads2SubCategoryActivity
{
}
