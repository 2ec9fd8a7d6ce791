/*
 * Builds intents that open this app's store page, share its store link as plain text, or start a
 * mail message to a fixed feedback address. Each works from a singleton holding the application
 * context, so every intent it starts or returns carries FLAG_ACTIVITY_NEW_TASK.
 */
package tw.obmebex.myreminder.ning.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {

    private static ShareHelper instance;
    private Context context;
    private final String tag = "uhr";
    private final String storeUrlPrefix =
            "https://play.google.com/store/apps/details?id=";
    private final String mailAddress = "mailto:feedback@mail.example";

    private ShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /**
     * Returned rather than started, so the caller launches it; the link is the store prefix plus
     * the package name.
     */
    public Intent buildStoreIntent() {
        Intent i = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(storeUrlPrefix + context.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Sends the store link for this package as plain text through a chooser with the title; the
     * subject is left out when the title is null.
     */
    public void shareApp(String title){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        if (title != null) {
            share.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        share.putExtra(Intent.EXTRA_TEXT, storeUrlPrefix + context.getPackageName());
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser wraps share, so the flag is also set on the chooser itself, which is the
        // intent startActivity receives.
        Intent chooser = Intent.createChooser(share, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public void emailFeedback(String subject){
        Uri addr = Uri.parse(mailAddress);
        // SENDTO with a mailto URI narrows the handlers to mail apps; the address sits in the URI,
        // not in an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, addr);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no mail app installed, startActivity throws ActivityNotFoundException, which this
        // method does not catch.
        context.startActivity(intent);
    }
}
