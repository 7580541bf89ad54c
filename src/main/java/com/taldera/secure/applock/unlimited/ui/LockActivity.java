/*
 * Draws and checks the pattern that guards the app list. initViews binds a PatternViewModel, which
 * starts in set-new-pattern mode when no pattern is stored. Its pattern listener handles four
 * cases: unlocking with the stored pattern, confirming a newly drawn one, taking a first drawing
 * or checking the old pattern, and short drawings. Patterns are compared as ArrayList.toString
 * text, so cells 0, 1, 2, 5 become "[0, 1, 2, 5]". A successful save goes through
 * saveLockAndFinish to AppListActivity.
 */
package com.taldera.secure.applock.unlimited.ui;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import com.itsxtt.patternlock.PatternLockView;
import com.safewifi.applock.connection.easy.protect.R;

import app.adloader.Prefs;
import app.adloader.EmptyNegativeAction;
import app.adloader.SecurityHelper;
import app.ui.base.BaseActivity;
import app.ui.async.ActivityClickListener;
import app.databinding.PatternLockBindingBase;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.lock.viewmodel.PatternViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class LockActivity extends BaseActivity {
    public final Lazy viewModel;

    /**
     * Set by the reset action. While it is true, a successful drawing asks the user to confirm the
     * clearing dialog instead of saving directly.
     */
    public boolean isPasswordReset;
    /**
     * Counts wrong drawings that qualify. The reset dialog shows when the count is already 5,
     * which is on the sixth such drawing, and the count then restarts at 1.
     */
    public int wrongAttempts;
    /**
     * Copy of the stored pattern taken when the activity is constructed. Only the reset action
     * changes it, and while it is non-empty, wrong drawings are counted.
     */
    public String savedPassword;

    public final PatternViewModel getViewModel() {
        return (PatternViewModel) this.viewModel.getValue();
    }

    public LockActivity() {
        Function0 factoryProducer = new Function0() {
            @Override
            public Object invoke() {
                return LockActivity.this.getDefaultViewModelProviderFactory();
            }
        };
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PatternViewModel.class), new Function0() {
            @Override
            public Object invoke() {
                ViewModelStore store = LockActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                return store;
            }
        }, factoryProducer);
        this.savedPassword = Prefs.getLockPassword();
    }

    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        PatternLockBindingBase inflate = (PatternLockBindingBase) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_lock, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void initViews() {
        PatternLockBindingBase binding = (PatternLockBindingBase) getBinding();
        PatternViewModel model = getViewModel();
        // An empty stored pattern means none has been set, so the screen starts in the mode for
        // drawing a new one.
        model.setPasswordMode(Prefs.getLockPassword().length() == 0);
        binding.setModel(model);
        ((PatternLockBindingBase) getBinding()).backIcon.setOnClickListener(new ActivityClickListener(this));

        ((PatternLockBindingBase) getBinding()).patternLock.setOnPatternListener(new PatternLockView.OnPatternListener() {
            @Override
            public void onStarted() {
            }
            @Override
            public boolean onComplete(ArrayList<Integer> ids) {
                boolean accepted;
                PatternViewModel viewModel = getViewModel();
                LockActivity activity = LockActivity.this;
                Objects.requireNonNull(viewModel);
                // Neither setting a new pattern nor checking the old one, so this is an ordinary
                // unlock against the stored pattern.
                if (!viewModel.passwordMode.get() && !viewModel.oldPatternMode.get()) {
                    // Unlocking with the stored pattern
                    if (Intrinsics.areEqual(Prefs.getLockPassword(), ids.toString())) {
                        if (activity.isPasswordReset) {
                            SecurityHelper.showDialog(activity, "Tips", "Please note that after resetting the password, the content of the app lock you set will be cleared, and you need to reset it", "Yes", "No", new LockActivityClearAction(activity, ids), EmptyNegativeAction.INSTANCE);
                        } else {
                            // The drawing equals the stored pattern here, so saving writes back
                            // the same value and opens the app list.
                            LockActivity.saveLockAndFinish(activity, ids);
                        }
                    }
                    accepted = Intrinsics.areEqual(Prefs.getLockPassword(), ids.toString());
                } else if (viewModel.pattern.length() > 0) {
                    // Confirming the newly drawn pattern
                    accepted = Intrinsics.areEqual(viewModel.pattern, ids.toString());
                    if (accepted) {
                        if (activity.isPasswordReset) {
                            SecurityHelper.showDialog(activity, "Tips", "Please note that after resetting the password, the content of the app lock you set will be cleared, and you need to reset it", "Yes", "No", new LockActivityClearAction(activity, ids), EmptyNegativeAction.INSTANCE);
                        } else {
                            LockActivity.saveLockAndFinish(activity, ids);
                        }
                    }
                } else if (ids.size() >= 4) {
                    // A first drawing of at least four cells. In set mode it is kept in the view
                    // model and the screen asks for it again. In old-pattern mode, a match with
                    // the stored pattern moves on to set mode.
                    boolean checkingOldPattern = viewModel.oldPatternMode.get();
                    String beReg = ids.toString();
                    if (!checkingOldPattern) {
                        Intrinsics.checkNotNullExpressionValue(beReg, "ids.toString()");
                        viewModel.pattern = beReg;
                        ObservableField title = viewModel.title;
                        if ("Confirm your pattern" != title.get()) {
                            title.set("Confirm your pattern");
                        }
                        ObservableField hint = viewModel.hint;
                        if ("Draw the pattern again" != hint.get()) {
                            hint.set("Draw the pattern again");
                        }
                        accepted = true;
                    } else {
                        if (!Intrinsics.areEqual(beReg, Prefs.getLockPassword())) {
                            accepted = false;
                        } else {
                            viewModel.oldPatternMode.set(false);
                            viewModel.setPasswordMode(true);
                            accepted = true;
                        }
                    }
                } else {
                    // Drawings of fewer than four cells outside the unlock and confirm steps are
                    // accepted only if they equal the stored pattern, and they are never counted
                    // as wrong attempts.
                    accepted = Intrinsics.areEqual(Prefs.getLockPassword(), ids.toString());
                }

                // Yes action for the wrong-attempts dialog. It clears savedPassword, marks a reset
                // in progress and switches to drawing a new pattern. The stored preference stays
                // as it is until a new pattern is saved.
                Function0 res = new Function0() {
                    @Override
                    public Object invoke() {
                        LockActivity lockActivity = LockActivity.this;
                        lockActivity.savedPassword = "";
                        lockActivity.isPasswordReset = true;
                        lockActivity.getViewModel().oldPatternMode.set(false);
                        LockActivity.this.getViewModel().setPasswordMode(true);
                        return Unit.INSTANCE;
                    }
                };

                // Only rejected drawings of four or more cells are counted, and only while
                // checking an old pattern or while savedPassword is non-empty.
                if ((getViewModel().oldPatternMode.get() ||
                        LockActivity.this.savedPassword.length() > 0) && !accepted && ids.size() >= 4) {
                    LockActivity current = LockActivity.this;
                    if (current.wrongAttempts == 5) {
                        current.wrongAttempts = 0;
                        SecurityHelper.showDialog(current, "Tips", "You have entered the wrong password more than five times, do you need to reset your password? The corresponding settings will also be cleared after resetting", "Yes", "No", res, EmptyNegativeAction.INSTANCE);
                    }
                    LockActivity.this.wrongAttempts += 1;
                }
                return accepted;
            }

            @Override
            public void onProgress(ArrayList<Integer> arrayList) {
            }

        });

        // Underlines the indicator text from "Click here to" to its end, then makes the whole text
        // clickable through the shared click listener.
        String indicator = ((PatternLockBindingBase) getBinding()).indicatorText.getText().toString();
        if (indicator.length() > 0) {
            SpannableString underlined = new SpannableString(indicator);
            int start = StringsKt.indexOf(indicator, "Click here to", 0, false);
            underlined.setSpan(new UnderlineSpan(), start, indicator.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ((PatternLockBindingBase) getBinding()).indicatorText.setText(underlined);
        }
        ((PatternLockBindingBase) getBinding()).indicatorText.setOnClickListener(new app.ui.base.ActivityClickListener(this));
    }

    /**
     * Stores the drawing text under "lockPassword" with a synchronous commit, so the value is
     * written before AppListActivity starts and this screen finishes.
     */
    public static final void saveLockAndFinish(LockActivity activity, ArrayList<Integer> ids) {
        Objects.requireNonNull(activity);
        String value = ids.toString();
        Intrinsics.checkNotNullExpressionValue(value, "ids.toString()");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = Prefs.editor;
        editor.putString("lockPassword", value);
        editor.commit();
        SecurityHelper.startActivity(activity, AppListActivity.class);
        activity.finish();
    }


}
