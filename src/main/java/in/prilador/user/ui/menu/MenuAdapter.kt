/*
 * Shows MenuListItem rows, each with its name and a start-side drawable, and reports taps to the
 * listener given at construction. The list is read by position both when binding and when
 * clicking, so it must not change without notifying the adapter.
 */
package `in`.prilador.user.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.prilador.user.databinding.RecyclerViewMenuItemBinding
import `in`.prilador.user.model.MenuListItem

class MenuAdapter(
    private val mList: ArrayList<MenuListItem>,
    private val mOnMenuListItemSelectedListener: OnMenuListItemSelectedListener
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    private var _binding: RecyclerViewMenuItemBinding? = null

    private val binding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        _binding = RecyclerViewMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds from holder.itemView rather than the stored binding, so each row writes to its own
        // views.
        RecyclerViewMenuItemBinding.bind(holder.itemView).run {
            textViewMenuListItem.text = mList[position].menuName
            // The drawable goes on the left side; 0 for the other three sides means no drawable
            // there.
            textViewMenuListItem.setCompoundDrawablesWithIntrinsicBounds(mList[position].resDrawable, 0, 0, 0)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // adapterPosition is read at tap time, so the reported item matches the row's current
            // position.
            itemView.setOnClickListener { mOnMenuListItemSelectedListener.onMenuListItemSelected(mList[adapterPosition]) }
        }
    }

    interface OnMenuListItemSelectedListener {
        fun onMenuListItemSelected(menuListItem: MenuListItem)
    }
}
