/*
 * A bottom sheet that lists master options through OptionItemAdapter, hands the tapped item to a
 * listener, then closes. newInstance puts the option type into the arguments and keeps the
 * listener in a field. onCreateView attaches the adapter to mList, and onViewCreated ties the
 * progress overlay and the message text to MasterOptionsViewModel. The view binding exists only
 * between onCreateView and onDestroyView. The observers use viewLifecycleOwner, so they stop when
 * the view is destroyed.
 */
package `in`.prilador.user.ui.bottomsheetmaster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.prilador.user.databinding.BottomsheetOptionsBinding
import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionItemAdapter

class MastersBottomSheet : BottomSheetDialogFragment(), OptionItemAdapter.OptionItemSelectedListener {

    private var _binding: BottomsheetOptionsBinding? = null
    private val binding get() = _binding!!

    private var mBottomSheetMasterOptionSelectedListener: BottomSheetMasterOptionSelectedListener? = null

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and kept across
     * configuration changes until the fragment is removed.
     */
    private lateinit var masterOptionViewModel : MasterOptionsViewModel

    private val mList = ArrayList<OptionItem>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = BottomsheetOptionsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val adapter = OptionItemAdapter(mList, this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        masterOptionViewModel = ViewModelProvider(this).get(MasterOptionsViewModel::class.java)

        // Loading starts as true, so the overlay is shown as soon as observing begins.
        masterOptionViewModel.loading.observe(viewLifecycleOwner) {
            if(it){
                binding.viewProgress.visibility = View.VISIBLE
            }else{
                binding.viewProgress.visibility = View.GONE
            }
        }

        masterOptionViewModel.infoMessage.observe(viewLifecycleOwner) {
            // When a message arrives, the overlay stays visible but its spinner is hidden and the
            // message text is shown in its place; in the other case the whole overlay is hidden.
            if(it!="") {
                binding.viewProgress.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.textViewInfoMessage.text = it
            }else{
                binding.viewProgress.visibility = View.GONE
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionItemSelected(optionItem: OptionItem) {
        // Same contract as OptionsBottomSheet: the listener is told if one is set, and the sheet
        // is dismissed either way.
        mBottomSheetMasterOptionSelectedListener?.onBottomSheetMasterOptionSelected(optionItem)
        dismiss()
    }

    interface BottomSheetMasterOptionSelectedListener {
        fun onBottomSheetMasterOptionSelected(optionItem:OptionItem)
    }

    companion object {

        private const val keyOptionTypeInt = "option_type"

        fun newInstance(masterOptionTypeInt: Int, bottomSheetOptionSelectedListener: BottomSheetMasterOptionSelectedListener) : MastersBottomSheet{
            val args = Bundle()
            args.putInt(keyOptionTypeInt, masterOptionTypeInt)
            val optionsSheet = MastersBottomSheet()
            optionsSheet.mBottomSheetMasterOptionSelectedListener = bottomSheetOptionSelectedListener
            optionsSheet.arguments = args
            return optionsSheet
        }
    }
}
