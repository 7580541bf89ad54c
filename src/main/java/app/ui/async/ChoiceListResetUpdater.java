package app.ui.async;

import androidx.recyclerview.widget.RecyclerView;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;

import java.util.List;

import app.adloader.ServerManager;
import app.functions.Callback1;
import app.lambdas.LambdaBase;
import app.lang.UnitValue;
import app.provider.Checks;

public final class ChoiceListResetUpdater extends LambdaBase implements Callback1 {
    public final ChoiceActivity owner;

    public ChoiceListResetUpdater(ChoiceActivity choiceActivity) {
        super(1);
        this.owner = choiceActivity;
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        Checks.checkParam(list, "it");
        // Unlike ChoiceListUpdater, this also resets ServerManager.refreshCount to zero before the
        // list is replaced.
        ServerManager.refreshCount = 0;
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
