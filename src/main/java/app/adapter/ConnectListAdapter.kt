/*
 * Inflates item_result_info rows and binds each WiFiResultBean together with one secured flag
 * shared by every row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemResultInfoBinding
import app.model.WiFiResultBean
import com.safewifi.applock.connection.easy.protect.R

/**
 * WiFiResultActivity's findings rows (item_result_info): each row binds one WiFiResultBean and the
 * screen's secured verdict, which WiFiResultActivity sets before notifyDataSetChanged.
 */
class ConnectListAdapter(val items: List<WiFiResultBean>) : RecyclerView.Adapter<ConnectListAdapter.Holder>() {
    /**
     * Read only while binding, so a new value shows on rows already on screen only after the
     * adapter is notified.
     */
    var secured = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_result_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setModel(items[position])
        holder.binding.setSecured(secured)
        // Applies both values now so a recycled row is not drawn with its previous finding.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size

    class Holder(val binding: ItemResultInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
