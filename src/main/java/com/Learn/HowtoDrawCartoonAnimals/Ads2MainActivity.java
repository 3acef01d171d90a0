package com.Learn.HowtoDrawCartoonAnimals;

/** A main screen that the splash opens: the drawings list. */
public class Ads2MainActivity extends Ads2SubCategoryActivity
{
}
