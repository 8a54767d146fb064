/*
 * Shows closed grievances as rows with a formatted timestamp, the grievance number and the remark,
 * and sends row taps to a listener. The owner supplies data only through updateList, which copies
 * the elements into the adapter's own list. Later changes to the caller's list therefore do not
 * appear until the next call.
 */
package `in`.prilador.user.ui.closedgrievances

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

class ClosedGrievancesListAdapter(private val mOnClosedGrievanceItemSelectedListener: OnClosedGrievanceItemSelectedListener) :
    RecyclerView.Adapter<ClosedGrievancesListAdapter.ViewHolder>() {

    private var _binding: RecyclerViewGrievancesBinding? = null

    // Holds the binding inflated by the latest onCreateViewHolder call.
    private val binding: RecyclerViewGrievancesBinding get() = _binding!!

    /**
     * One formatter is shared by all rows. Locale.US keeps digits and month names fixed even when
     * the app language changes.
     */
    private val simpleDateTimeFormat: SimpleDateFormat =
        SimpleDateFormat(dateTimeFormat, Locale.US)

    private val mList: ArrayList<Grievances> = ArrayList<Grievances>()

    /**
     * Replaces the entire contents and redraws every row. Passing an empty list clears the view.
     */
    fun updateList(list: ArrayList<Grievances>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        _binding = RecyclerViewGrievancesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val root: View = binding.root

        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        RecyclerViewGrievancesBinding.bind(holder.itemView).apply {
            // The timestamp is treated as epoch milliseconds by Date(Long). If it is null, the
            // text is set to null and the field shows as blank.
            textViewTimestamp.text = mList[position].timestamp?.let {
                simpleDateTimeFormat.format(
                    Date(it)
                )
            }
            // The number and the remark are inserted into format strings from resources, so the
            // surrounding wording follows the app language.
            textViewGrievanceId.text =
                holder.itemView.context.getString(R.string.text_grievance_no, mList[position].grievancesNo)

            textViewDescription.text =
                holder.itemView.context.getString(R.string.text_grievance_remark, mList[position].grievanceRemark)

        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // NO_POSITION until the next layout after a refresh: the tap is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mOnClosedGrievanceItemSelectedListener
                        .onClosedGrievanceItemSelected(mList[adapterPosition])
                }
            }
        }
    }

    /**
     * The fragment implements this interface and receives the tapped grievance.
     */
    interface OnClosedGrievanceItemSelectedListener {
        fun onClosedGrievanceItemSelected(grievances: Grievances)
    }
}
