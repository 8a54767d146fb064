/*
 * Shows a list of OptionItem rows and reports taps to a listener. Each row shows the item's label,
 * plus a check icon when the item is selected. onBindViewHolder redraws each row from the list
 * every time it binds. A tap looks up the item at the holder's current position and hands it to
 * OptionItemSelectedListener; no selection flag is changed here.
 */
package `in`.prilador.user.ui.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.prilador.user.R
import `in`.prilador.user.databinding.RecyclerViewOptionItemBinding

class OptionItemAdapter(private val mList: List<OptionItem>,
                        private val mOptionItemSelectedListener: OptionItemSelectedListener) : RecyclerView.Adapter<OptionItemAdapter.ViewHolder>() {

    private var _binding: RecyclerViewOptionItemBinding? = null
    private val binding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        _binding = RecyclerViewOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This binding wraps the holder's own itemView, so the row being bound is the one that
        // gets updated.
        val binding = RecyclerViewOptionItemBinding.bind(holder.itemView)

        binding.textViewOption.text = mList[position].optionLabel

        if (mList[position].isSelected) {
            binding.imageViewCheck.setImageDrawable(
                ResourcesCompat.getDrawable(
                    holder.itemView.resources, R.drawable.ic_baseline_check_24, null
                )
            )
        } else {
            // The image is cleared here because a recycled row may still show the check from an
            // earlier item.
            binding.imageViewCheck.setImageDrawable(null)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The item is looked up at click time by the holder's adapter position, so it
                // matches the row the user tapped.
                mOptionItemSelectedListener.onOptionItemSelected(mList[absoluteAdapterPosition])
            }
        }
    }

    interface OptionItemSelectedListener {
        fun onOptionItemSelected(optionItem: OptionItem)
    }

}
