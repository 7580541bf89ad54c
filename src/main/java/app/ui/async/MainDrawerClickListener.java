/*
 * One click listener class serving four actions of the main activity, picked by the action code
 * fixed at construction. Code 0 scans installed apps, 1 starts the security check, 2 opens a mail
 * chooser, and any other value opens a share chooser with a plain-text URL. The mail and share
 * branches catch any Throwable from building or launching the chooser and then close the left
 * drawer either way. Only the mail branch reacts to a failure, with a toast.
 */
package app.ui.async;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taldera.secure.applock.unlimited.ui.MainActivity;

import app.adloader.SecurityHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;

public final class MainDrawerClickListener implements View.OnClickListener {

    /**
     * Only 0, 1 and 2 are distinct; any other value, such as 7 or -1, runs the share branch.
     */
    public MainDrawerClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity scanHost = this.activity;
                // This throws NullPointerException if the activity is null; the same check opens
                // every branch.
                Intrinsics.checkNotNullParameter(scanHost, "this$0");
                scanHost.scanInstalledApps();
                return;
            case 1:
                MainActivity checkHost = this.activity;
                Intrinsics.checkNotNullParameter(checkHost, "this$0");
                SecurityHelper.startSecurityCheck(checkHost);
                return;
            case 2:
                MainActivity mailHost = this.activity;
                Intrinsics.checkNotNullParameter(mailHost, "this$0");
                // Holds Unit on success or a Result.Failure wrapping the caught Throwable, so the
                // check after the try can tell the two apart.
                Object outcome;
                try {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // A bare mailto: URI limits the chooser to email handlers; the recipient goes
                    // in EXTRA_EMAIL as a one-element array.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                    mailHost.startActivity(Intent.createChooser(intent, "Mail To"));
                    outcome = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    outcome = ResultKt.createFailure(throwable);
                }
                // No mail app could be opened: show the address instead
                if (outcome instanceof Result.Failure) {
                    Toast.makeText(mailHost, "Contact us by email：support@mail.example", Toast.LENGTH_SHORT).show();
                }
                // This runs after both success and failure, so the drawer closes even when no mail
                // app could be opened.
                mailHost.getBinding().drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            default:
                MainActivity shareHost = this.activity;
                Intrinsics.checkNotNullParameter(shareHost, "this$0");
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.safewifi.applock.connection.easy.protect");
                    shareHost.startActivity(Intent.createChooser(shareIntent, ""));
                } catch (Throwable shareError) {
                    // The failure is built and discarded, so a failed share is silently ignored,
                    // unlike the mail branch.
                    ResultKt.createFailure(shareError);
                }
                // The drawer closes whether or not the chooser started.
                shareHost.getBinding().drawerLayout.closeDrawer(Gravity.LEFT);
                return;
        }
    }

    public final int action;

    public final MainActivity activity;
}
