/*
 * Base for data-binding screens. onCreate rescales display metrics to the screen height, builds
 * the binding through createBinding, shows its root, and then calls initViews, so getBinding is
 * usable from initViews onward. The resumed flag is true from onResume until the next onPause or
 * onStop. On resume, every screen except StartActivity checks the server connection: it either
 * clears the guide popup flag or starts a coroutine check.
 */
package app.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.databinding.ViewDataBinding;

import com.taldera.secure.applock.unlimited.App;
import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectResultActivity;
import com.taldera.secure.applock.unlimited.ui.StartActivity;

import java.util.Iterator;

import app.adloader.ActivityStack;
import app.adloader.SecurityHelper;
import app.adloader.ServerManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
    public AlertDialog dialog;
    public V binding;
    public boolean resumed;

    public abstract V createBinding();

    /**
     * Only ConnectResultActivity and ChoiceActivity close the tracked ConnectActivity and
     * themselves; every caller then opens the connect screen through SecurityHelper.
     */
    public final void finishConnectFlow() {
        if ((this instanceof ConnectResultActivity) || (this instanceof ChoiceActivity)) {
            Object found = null;
            Intrinsics.checkNotNullParameter(ConnectActivity.class, "clazz");
            Iterator<Activity> it = ActivityStack.activities.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    // Exact class match, so subclasses of ConnectActivity are skipped; the first
                    // match ends the search.
                    if (Intrinsics.areEqual(((Activity) next).getClass(), ConnectActivity.class)) {
                        found = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            // found stays null when no ConnectActivity is tracked. Then nothing is finished or
            // removed.
            Activity activity = (Activity) found;
            if (activity != null) {
                activity.finish();
                // Also dropped from ActivityStack so the list no longer holds the finished
                // activity.
                ActivityStack.remove(activity);
            }
            finish();
        }
        SecurityHelper.openConnectActivity(this);
    }

    public abstract void initViews();

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intrinsics.checkNotNullParameter(this, "<this>");
        // Scales the display density to the screen height
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: heightPixels 1520 gives density 2.0 and densityDpi 320. Layouts size as if the
        // screen were 760 units tall.
        float f = displayMetrics.heightPixels / 760.0f;
        displayMetrics.density = f;
        // scaledDensity is set equal to density, so text scales by the same factor with no user
        // font scale applied.
        displayMetrics.scaledDensity = f;
        // 160 is the baseline dpi, which keeps densityDpi consistent with density; the cast
        // truncates.
        displayMetrics.densityDpi = (int) (f * 160);
        // The binding is created only after the metrics change, so views it inflates use the new
        // scale.
        V createBinding = createBinding();
        Intrinsics.checkNotNullParameter(createBinding, "<set-?>");
        this.binding = createBinding;
        setContentView(getBinding().getRoot());
        initViews();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Cleared after dismissing so the destroyed activity keeps no reference to the dialog.
        this.dialog = null;
    }

    public void onReady() {
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        // Set before the StartActivity early return, so that screen also reports resumed.
        this.resumed = true;
        if (this instanceof StartActivity) {
            return;
        }
        if (ServerManager.isConnected()) {
            App.showGuidePopup = false;
        } else {
            // Runs in the lifecycle scope, so the check is cancelled when the activity is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResumeCheckJobKt.resumeCheck(this, continuation));
        }
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        this.resumed = false;
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    public final V getBinding() {
        V v = this.binding;
        if (v != null) {
            return v;
        }
        // Throws UninitializedPropertyAccessException when read before onCreate assigns the
        // binding, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
