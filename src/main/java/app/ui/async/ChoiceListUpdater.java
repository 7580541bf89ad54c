package app.ui.async;

import androidx.recyclerview.widget.RecyclerView;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;

import java.util.List;

import app.functions.Callback1;
import app.lambdas.LambdaBase;
import app.lang.UnitValue;
import app.provider.Checks;

public final class ChoiceListUpdater extends LambdaBase implements Callback1 {
    public final ChoiceActivity owner;

    public ChoiceListUpdater(ChoiceActivity choiceActivity) {
        super(1);
        this.owner = choiceActivity;
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        Checks.checkParam(list, "it");
        // The same list object is refilled in place, so the adapter keeps its reference and
        // notifyDataSetChanged redraws everything.
        this.owner.items.clear();
        this.owner.items.addAll(list);
        RecyclerView.Adapter adapter = this.owner.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return UnitValue.INSTANCE;
        }
        // lateinitFail reports the unset adapter; the throw after it ends the method on that path.
        Checks.lateinitFail("adapter");
        throw null;
    }
}
