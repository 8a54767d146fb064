/*
 * Handles a village chosen in the options bottom sheet. It shows the label, stores the item in the
 * view model and clears habitation, the only level below it.
 */
package `in`.prilador.user.ui.grievancesform

import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet

class GrievanceVillageSelectedListener(private val fragment: GrievancesFormFragment) : OptionsBottomSheet.BottomSheetOptionSelectedListener {

    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
        //Set village in UI
        fragment.binding.editTextVillage.setText(optionItem.optionLabel)
        //Also update village value in view model and reset habitation
        fragment.viewModel.village = optionItem
        fragment.viewModel.habitation = null; fragment.binding.editTextHabitation.setText(null)
    }

}
