/*
 * Handles a district chosen in the options bottom sheet. District is the top of the location
 * chain, so the handler shows the label, stores the item in the view model and clears every lower
 * level.
 */
package `in`.prilador.user.ui.grievancesform

import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet

class GrievanceDistrictSelectedListener(private val fragment: GrievancesFormFragment) :
    OptionsBottomSheet.BottomSheetOptionSelectedListener {

    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
        //Set selected district in UI
        fragment.binding.editTextDistrict.setText(optionItem.optionLabel)
        //Now set the selected district in the view model and also reset all dependent fields
        fragment.viewModel.district = optionItem
        // Block, gram panchayat, village and habitation are all cleared, because each depends on
        // the district chosen before it.
        fragment.viewModel.block = null; fragment.binding.editTextBlock.setText(null)
        fragment.viewModel.gramPanchayat = null; fragment.binding.editTextGramPanchayat.setText(null)
        fragment.viewModel.village = null; fragment.binding.editTextVillage.setText(null)
        fragment.viewModel.habitation = null; fragment.binding.editTextHabitation.setText(null)
    }

}
