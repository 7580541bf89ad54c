/*
 * Binds each AppListBean of a shared list to an inflated item_app_list row and reports taps on the
 * row's iconView to onToggle with the row's current position. The list is the caller's own and is
 * read live, so any change to it needs a notify call before the rows match it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.safewifi.applock.connection.easy.protect.R;

import java.util.List;

import app.databinding.IconBindingBase;
import app.model.AppListBean;
import kotlin.jvm.functions.Function1;

/**
 * AppListActivity's rows (item_app_list): an app's icon, name and lock toggle, bound from its
 * AppListBean. A tap on the toggle calls back with the row's position.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final List<AppListBean> items;
    public final Function1 onToggle;

    public AppListAdapter(List<AppListBean> items, Function1 onToggle) {
        this.items = items;
        this.onToggle = onToggle;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_app_list, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.setIconModel(items.get(position));
        // Applies the new bean now rather than on the next frame, so a recycled row is never
        // measured or drawn with the previous app.
        holder.binding.executePendingBindings();
        holder.binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows moves made since binding; it is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                onToggle.invoke(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final IconBindingBase binding;

        public Holder(IconBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
