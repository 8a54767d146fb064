/*
 * A bottom sheet that lists the options a caller passes in, hands the tapped option to a listener,
 * then closes. newInstance stores the list in the fragment arguments and keeps the listener in a
 * field. onCreateView copies the argument list into mList and shows it through OptionItemAdapter,
 * with this fragment as the adapter's listener. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package `in`.prilador.user.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.prilador.user.databinding.BottomsheetOptionsBinding

class OptionsBottomSheet : BottomSheetDialogFragment(), OptionItemAdapter.OptionItemSelectedListener {

    private var _binding: BottomsheetOptionsBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only by newInstance and held as a plain field, not an argument, so a sheet without it
     * just dismisses when an option is tapped.
     */
    private var mBottomSheetOptionSelectedListener: BottomSheetOptionSelectedListener? = null

    private val mList = ArrayList<OptionItem>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = BottomsheetOptionsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The progress overlay is hidden at once because the options are already in the arguments.
        binding.viewProgress.visibility = View.GONE

        val list : ArrayList<OptionItem>? = arguments?.getParcelableArrayList(keyOptionList)
        if (list != null) {
            // mList lives longer than the view, so clearing it first stops a repeat onCreateView
            // from adding the items twice.
            mList.clear()
            mList.addAll(list)
        }

        val adapter = OptionItemAdapter(mList, this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionItemSelected(optionItem: OptionItem) {
        mBottomSheetOptionSelectedListener?.onBottomSheetOptionSelected(optionItem)
        // The listener is told first, then the sheet closes, whether or not a listener was set.
        dismiss()
    }

    interface BottomSheetOptionSelectedListener {
        fun onBottomSheetOptionSelected(optionItem:OptionItem)
    }

    companion object {

        private const val keyOptionList = "option_list"

        fun newInstance(list: ArrayList<OptionItem>, bottomSheetOptionSelectedListener: BottomSheetOptionSelectedListener) : OptionsBottomSheet{
            val args = Bundle()
            args.putParcelableArrayList(keyOptionList, list)
            val optionsSheet = OptionsBottomSheet()
            optionsSheet.mBottomSheetOptionSelectedListener = bottomSheetOptionSelectedListener
            optionsSheet.arguments = args
            return optionsSheet
        }
    }
}
