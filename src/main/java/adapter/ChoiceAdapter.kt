/*
 * One inflated item_choice row per SmartBean, bound at once so a recycled row shows no stale
 * server; each bind replaces the row's click listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemChoiceBinding
import app.model.SmartBean

/**
 * The server list: one item_choice row per server, a tap hands the row's position to onPick.
 */
class ChoiceAdapter(val items: List<SmartBean>, val onPick: (Int) -> Unit) :
    RecyclerView.Adapter<ChoiceAdapter.Holder>() {

    class Holder(val binding: ItemChoiceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setModel(items[position])
        holder.binding.executePendingBindings()
        /**
         * bindingAdapterPosition is read at the tap, so it stays right after moves, and it is
         * RecyclerView.NO_POSITION (-1) for a row being removed.
         */
        holder.binding.root.setOnClickListener { onPick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
