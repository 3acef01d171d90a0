package com.Learn.HowtoDrawCartoonAnimals.helper;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper
{
    /** Shows title and message with an OK button that closes it; status picks the info or alert icon. */
    public void showAlertDialog(Context context, String title, String message, Boolean status)
    {
        // status is a Boolean object, so passing null throws when it is unboxed for the icon
        // choice.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", null)
                .show();
    }
}
