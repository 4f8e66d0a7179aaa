/*
 * Static helpers shared across the app's screens: checks for password, email and phone input,
 * formatting of cent amounts as money, checks on device location and network state, keyboard
 * hiding, toasts, and several dialog builders. No state is kept between calls except the public
 * string fields. Each method works only on its arguments and on the Android services it gets from
 * the context. showCustomDialog and showDialogAndFinish cast their Context to Activity, so they
 * must be called with an Activity.
 */
package com.syneza.com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;
import com.syneza.com.R;

import java.util.regex.Pattern;

public class AppUtils {

    public static String userKey = "syneZa";
    public static String usernameKey = "dfusername";
    public static String userDescKey = "dfuserdesc";
    public static String emailRegex = "^[_A-Za-z0-9-]+(\\\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\\\.[A-Za-z0-9]+)*(\\\\.[A-Za-z]{2,})$";

    /**
     * Only length is checked, so "abcdef" passes and "abc12" fails; the password must not be null,
     * since length() is called on it directly.
     */
    public static boolean isValidPassword(final String password) {

        return (password.length() >= 6) ;
    }

    public static boolean isLocationEnabled(Context context) {
        // From KitKat on, location state is a single mode setting, and any mode other than off
        // counts as enabled; a missing setting is printed and read as disabled. Older versions
        // instead treat any non-empty list of allowed providers as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            try {
                return Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        else
            return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
    }

    /**
     * Returns a Picasso transformation that rounds corners by 7dp and keeps the rectangle shape,
     * since oval is false.
     */
    public static Transformation getImageTransformation() {

        return new RoundedTransformationBuilder()
                .cornerRadiusDp(7.0F)
                .oval(false)
                .build();
    }


    /**
     * Divides by 100, then rounds to two decimals with the default locale, so 1234 becomes
     * "12.34"; some locales use a comma as the separator. No currency sign is added.
     */
    public static String formatPrice(float price) {
        return String.format("%.2f", (price / 100));
    }

    /**
     * Plain division with no rounding, so 250 gives 2.5.
     */
    public static float centsToDollars(float value) {
        return value / 100;
    }

    /**
     * Dollars have hundredths places, cents are more like integers
     * @param cents the price
     * @return dollar value as String
     */
    public static String formatCentsAsDollars(float cents) {
        // Same arithmetic as formatPrice plus a leading "$", so 1999 gives "$19.99".
        return "$" + String.format("%.2f", (cents / 100));
    }

    /**
     * The argument need to be in dollars, not cents!
     * @param dollars the dollar value
     * @return formatted with one leading dollar-sign as string
     */
    public static String formatDollars(float dollars) {
        // No division is done, so 19.5 gives "$19.50".
        return "$" + String.format("%.2f", (dollars));
    }

    public static void showToast(Context context, String message) {
        Toast mToast =  Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Moves the toast from its default bottom position to the center of the screen.
        mToast.setGravity( Gravity.CENTER, 0,0);
        mToast.show();
    }

    public static void hideKeyboard(Activity activity) {

        // Hiding the keyboard needs a window token from the focused view; when no view has focus,
        // nothing happens.
        View view = activity.getCurrentFocus();

        if(view!=null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isConnected = false;
        try{
            // Any exception while reading the connectivity service is printed and leaves the
            // result false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE );
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as available; no active network gives
            // false.
            isConnected = activeNetwork!=null && activeNetwork.isConnectedOrConnecting();
        }catch(Exception e){ e.printStackTrace(); }
        return isConnected;
    }

    public static void showConfirmDialog(DialogInterface.OnClickListener listener, Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back press or cancel closes the dialog like "no"; the negative button has no listener,
        // so only "yes" runs the given listener.
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.yes, listener);
        builder.setNegativeButton(android.R.string.no, null);
        builder.create().show();
    }
    public static void showCustomDialog(final Context context,String titles, String Messages) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The inflated layout supplies the title and message views and the ok and cancel buttons
        // that are looked up below.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.custom_layout_diialog, null);

        TextView title = (TextView) customLayout.findViewById(R.id.txt_title);
        TextView message = (TextView) customLayout.findViewById(R.id.txt_dialogmsg);

        // Only a null title hides the title view; an empty string leaves it visible and blank.
        if (titles==null){
            title.setVisibility(View.GONE);
        }
        title.setText(titles);

        message.setText(Messages);

        Button ok = (Button) customLayout.findViewById(R.id.btn_ok);
        Button cancel = (Button) customLayout.findViewById(R.id.btn_cancel);

        builder.setView(customLayout);

        final AlertDialog customdialog = builder.create();
        // Both buttons only dismiss the dialog; nothing is reported back to the caller.
        ok.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                customdialog.dismiss ();
            }
        });
        cancel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                customdialog.dismiss ();
            }
        });

        // The cast requires an Activity context; show is skipped while the activity is finishing,
        // so no dialog window is attached to an activity that is closing.
        if(!((Activity)context).isFinishing())
        {
            //show dialog
            customdialog.show();
        }

    }



    public static void showDialogAndFinish(final Context context,
                                           String titles,
                                           String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Same layout and title rule as showCustomDialog; only the ok button's behavior differs.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.custom_layout_diialog, null);
        TextView title = (TextView) customLayout.findViewById(R.id.txt_title);
        TextView message = (TextView) customLayout.findViewById(R.id.txt_dialogmsg);

        if (titles==null){
            title.setVisibility(View.GONE);
        }
        title.setText(titles);

        message.setText(msg);

        Button ok = (Button) customLayout.findViewById(R.id.btn_ok);
        Button cancel = (Button) customLayout.findViewById(R.id.btn_cancel);

        builder.setView(customLayout);

        final AlertDialog customdialog = builder.create();
        ok.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so its window closes
                // first; Cancel only dismisses and leaves the activity open.
                customdialog.dismiss ();
                ((Activity)context).finish();
            }
        });
        cancel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                customdialog.dismiss ();
            }
        });

        // Same guard as showCustomDialog: a finishing Activity gets no dialog, and the ok handler
        // that finishes it is then never reachable.
        if(!((Activity)context).isFinishing())
        {
            //show dialog
            customdialog.show();
        }



    }

    /**
     * The dialog is already showing when it is returned and cannot be closed by back press or
     * outside touch, so the caller must keep the handle and dismiss it.
     */
    public static Dialog showProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current window attributes, then sets full width, content height, center
        // gravity and no dimming, so the screen behind stays undimmed around the progress view.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0f;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.progress_bar, null));
        dialog.show();
        return dialog;
    }

    /**
     * Null gives false; otherwise the whole sequence must match Android's built-in
     * Patterns.EMAIL_ADDRESS.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    public static final boolean isValidPhone(String phone) {
        boolean check;

        // The whole string must match: an optional "0" or "+91", then 9 to 12 digits. "0123456789"
        // passes, while "12345678" (only 8 digits) and anything with spaces or dashes fails.
        if (!Pattern.matches("^([0]|\\+91)?\\d{9,12}", phone))
        {
            check = false;
        } else {
            check = true;
        }
        return check;
    }

}
