/*
 * Shows a grievance's status history as a list of rows, each with a formatted timestamp and a
 * status text. updateList replaces the items held by the adapter and redraws the whole list.
 * onBindViewHolder reads the item at the given position and fills the row's two text views.
 */
package `in`.prilador.user.ui.grievancesdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.prilador.user.databinding.RecyclerViewGrievanceStatusBinding
import `in`.prilador.user.db.entity.GrievanceStatus
import `in`.prilador.user.utilities.dateTimeFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimelineAdapter :
    RecyclerView.Adapter<TimelineAdapter.ViewHolder>() {

    private var _binding: RecyclerViewGrievanceStatusBinding? = null
    private val binding: RecyclerViewGrievanceStatusBinding get() = _binding!!

    /**
     * Timestamps are read as epoch milliseconds and formatted with dateTimeFormat in the US
     * locale. The formatter is created once and reused for every row.
     */
    private val simpleDateTimeFormat = SimpleDateFormat(dateTimeFormat, Locale.US)

    private val mList: ArrayList<GrievanceStatus> = ArrayList()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This field only keeps the most recently inflated row. onBindViewHolder binds the
        // holder's own view instead, so rows never depend on it.
        _binding = RecyclerViewGrievanceStatusBinding.inflate(inflater, parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = RecyclerViewGrievanceStatusBinding.bind(holder.itemView)
        holder.itemView.apply {
            // A null timestamp sets null text, which leaves that line blank.
            binding.textViewTimestamp.text =
                mList[position].timestamp?.let { simpleDateTimeFormat.format(Date(it)) }

            binding.textViewStatus.text = mList[position].status
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list do not
     * show until updateList is called again.
     */
    fun updateList(list: List<GrievanceStatus>?) {
        mList.clear()
        list?.forEach {
            mList.add(it)
        }
        // Notify even for a null list, since the old items were cleared
        notifyDataSetChanged()
    }

}
