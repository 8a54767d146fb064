/*
 * Shows grievances as rows in a RecyclerView, each with its formatted timestamp, number and
 * remark, and reports a tapped row's grievance to the listener given at construction. updateList
 * replaces the adapter's own copy of the list and redraws every row. Clicks and binds index into
 * that copy by position.
 */
package `in`.prilador.user.ui.grievances

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.prilador.user.R
import `in`.prilador.user.databinding.RecyclerViewGrievancesBinding
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.utilities.dateTimeFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GrievancesListAdapter(private val mOnGrievanceItemSelectedListener: OnGrievanceItemSelectedListener) :
    RecyclerView.Adapter<GrievancesListAdapter.ViewHolder>() {
    /**
     * Overwritten by each onCreateViewHolder, so it only ever refers to the most recently inflated
     * row.
     */
    private var _binding: RecyclerViewGrievancesBinding? = null

    private val binding get() = _binding!!
    private val simpleDateTimeFormat: SimpleDateFormat =
        SimpleDateFormat(dateTimeFormat, Locale.US)
    /**
     * The adapter's own list: updateList copies the caller's items into it, so later changes to
     * the caller's list are not seen until the next update.
     */
    private val mList: ArrayList<Grievances> = ArrayList()

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so the item matches the row's current place
                // after list updates. Until the next layout after a refresh it is NO_POSITION, and
                // the tap is ignored.
                if (this@ViewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    mOnGrievanceItemSelectedListener.onGrievanceItemSelected(
                        mList[this@ViewHolder.adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): ViewHolder {
        _binding = RecyclerViewGrievancesBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        val view: View = binding.root
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // Binds to this holder's own view rather than the shared field, which may belong to
        // another row.
        val binding: RecyclerViewGrievancesBinding = RecyclerViewGrievancesBinding.bind(holder.itemView)
        // A null timestamp (in milliseconds) leaves the text null, so the field shows blank.
        binding.textViewTimestamp.text = mList[position].timestamp?.let { millisecondsDate ->
            simpleDateTimeFormat.format(Date(millisecondsDate))
        }
        binding.textViewGrievanceId.text = holder.itemView.context.getString(R.string.text_grievance_no,
            mList[position].grievancesNo)
        binding.textViewDescription.text = holder.itemView.context.getString(R.string.text_grievance_remark,
            mList[position].grievanceRemark)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(list: ArrayList<Grievances>) {
        mList.clear()
        mList.addAll(list)
        // Every row is rebound, since no item-level changes are reported.
        notifyDataSetChanged()
    }

    interface OnGrievanceItemSelectedListener {
        fun onGrievanceItemSelected(grievances: Grievances)
    }
}
