/*
 * Handles a gram panchayat chosen in the options bottom sheet. It shows the label, stores the item
 * in the view model and clears village and habitation.
 */
package `in`.prilador.user.ui.grievancesform

import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet

class GrievanceGramPanchayatSelectedListener(private val fragment: GrievancesFormFragment) :
    OptionsBottomSheet.BottomSheetOptionSelectedListener {

    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
        //Set the selected grampanchayat in UI
        fragment.binding.editTextGramPanchayat.setText(optionItem.optionLabel)
        //Now set the selected grampanchayat in the view model and also reset all dependent fields
        fragment.viewModel.gramPanchayat = optionItem
        // District and block are kept because they sit above the gram panchayat. Only the two
        // levels below it are reset.
        fragment.viewModel.village = null; fragment.binding.editTextVillage.setText(null)
        fragment.viewModel.habitation = null; fragment.binding.editTextHabitation.setText(null)
    }

}
