/*
 * Handles a block chosen in the options bottom sheet. It shows the block's label, stores the item
 * in the fragment's view model and clears the levels below it.
 */
package `in`.prilador.user.ui.grievancesform

import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet

class GrievanceBlockSelectedListener(private val fragment: GrievancesFormFragment) :
    OptionsBottomSheet.BottomSheetOptionSelectedListener {

    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
        //Set selected block in UI
        fragment.binding.editTextBlock.setText(optionItem.optionLabel)
        //Now set the selected block in the view model and also reset all dependent fields
        fragment.viewModel.block = optionItem
        // Each lower level is cleared in both the view model and its field, so no choice made
        // under the previous block remains.
        fragment.viewModel.gramPanchayat = null; fragment.binding.editTextGramPanchayat.setText(null)
        fragment.viewModel.village = null; fragment.binding.editTextVillage.setText(null)
        fragment.viewModel.habitation = null; fragment.binding.editTextHabitation.setText(null)
    }

}
