/*
 * Handles a habitation chosen in the options bottom sheet. Habitation is the lowest location
 * level, so the handler only shows the label and stores the item, with nothing below it to reset.
 */
package `in`.prilador.user.ui.grievancesform

import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet

class GrievanceHabitationSelectedListener(private val fragment: GrievancesFormFragment) :
    OptionsBottomSheet.BottomSheetOptionSelectedListener {

    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
        //Set habitation in UI
        fragment.binding.editTextHabitation.setText(optionItem.optionLabel)
        //Now set the selected habitation in the view model
        fragment.viewModel.habitation = optionItem
    }

}
