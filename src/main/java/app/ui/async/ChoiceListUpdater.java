/*
 * Callback that replaces the choice screen's items with a received server list and then notifies
 * the adapter. Unlike the reset variant, it leaves ServerManager.refreshCount untouched.
 */
package app.ui.async;

import androidx.recyclerview.widget.RecyclerView;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChoiceListUpdater extends Lambda implements Function1 {
    public final ChoiceActivity owner;

    public ChoiceListUpdater(ChoiceActivity choiceActivity) {
        super(1);
        this.owner = choiceActivity;
    }

    @Override
    public Object invoke(Object servers) {
        List list = (List) servers;
        Intrinsics.checkNotNullParameter(list, "it");
        // Clearing before addAll makes items exactly the new list, so repeated refreshes never
        // stack entries.
        this.owner.items.clear();
        this.owner.items.addAll(list);
        RecyclerView.Adapter adapter = this.owner.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        // A null adapter means the screen has not set one up yet; the helper throws in that case.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
