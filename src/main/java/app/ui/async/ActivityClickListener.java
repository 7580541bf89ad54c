/*
 * Shared click handler for several screens: the constructor overload used fixes kind and owner,
 * and onClick switches on kind to act on that owner. Three kinds simply finish their screen. The
 * ConnectActivity kind instead opens the ChoiceActivity screen through SecurityHelper.
 */
package app.ui.async;

import android.app.Activity;
import android.view.View;

import com.taldera.secure.applock.unlimited.ui.AgreementActivity;
import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;
import com.taldera.secure.applock.unlimited.ui.LockActivity;

import app.adloader.SecurityHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Set only by the constructor overload: 0 for agreement, 1 for choice, 2 for connect and 3 for
     * lock. onClick casts owner according to this value.
     */
    public final int kind;
    public final Object owner;

    public ActivityClickListener(AgreementActivity owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public ActivityClickListener(ChoiceActivity owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public ActivityClickListener(ConnectActivity owner) {
        this.kind = 2;
        this.owner = owner;
    }

    public ActivityClickListener(LockActivity owner) {
        this.kind = 3;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity agreementActivity = (AgreementActivity) this.owner;
                Intrinsics.checkNotNullParameter(agreementActivity, "this$0");
                agreementActivity.finish();
                return;
            case 1:
                Activity choiceActivity = (ChoiceActivity) this.owner;
                Intrinsics.checkNotNullParameter(choiceActivity, "this$0");
                choiceActivity.finish();
                return;
            case 2:
                ConnectActivity connectActivity = (ConnectActivity) this.owner;
                Intrinsics.checkNotNullParameter(connectActivity, "this$0");
                SecurityHelper.startActivity(connectActivity, ChoiceActivity.class);
                return;
            // Only kind 3 reaches default, because the constructors set no other value.
            default:
                Activity lockActivity = (LockActivity) this.owner;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                lockActivity.finish();
                return;
        }
    }
}
