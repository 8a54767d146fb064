/*
 * Shows each UserLanguage as a row with its label and a chip that is visible only for the current
 * language. It reports row taps to the listener supplied by the owner. Both binding and click
 * handling read the shared list by position, so the list must not change unless the owner notifies
 * the adapter.
 */
package `in`.prilador.user.ui.changelanguage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.prilador.user.databinding.RecyclerViewChangeLanguageBinding
import `in`.prilador.user.model.UserLanguage

/**
 * The alias lets the constructor name the nested interface without qualifying it.
 */
private typealias OnLanguageSelectedListener = ChangeLanguageFragmentAdapter.OnLanguageSelectedListener

class ChangeLanguageFragmentAdapter(
    private val mList: List<UserLanguage>,
    private val mOnLanguageSelectedListener: OnLanguageSelectedListener
) : RecyclerView.Adapter<ChangeLanguageFragmentAdapter.ViewHolder>() {

    private var _binding: RecyclerViewChangeLanguageBinding? = null

    // Holds the binding inflated by the latest onCreateViewHolder call.
    private val binding: RecyclerViewChangeLanguageBinding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        _binding = RecyclerViewChangeLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val root: View = binding.root

        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind on holder.itemView gives the views of this particular row. The _binding field
        // refers only to the row inflated most recently.
        RecyclerViewChangeLanguageBinding.bind(holder.itemView).apply {
            if(mList[position].isCurrent) {
                chipCurrentLanguage.visibility = View.VISIBLE
            } else {
                chipCurrentLanguage.visibility = View.GONE
            }

            textViewLanguage.text = mList[position].languageLabel
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // adapterPosition is read at tap time, so a recycled holder reports the item it
            // currently shows.
            itemView.setOnClickListener { mOnLanguageSelectedListener.onLanguageSelected(mList[adapterPosition]) }
        }
    }

    /**
     * The fragment implements this interface and receives the tapped entry.
     */
    interface OnLanguageSelectedListener {
        fun onLanguageSelected(userLanguage: UserLanguage)
    }
}
