/*
 * Handles a sub grievance type chosen in the options bottom sheet. It shows the label and stores
 * the item in the view model, and it clears no other field.
 */
package `in`.prilador.user.ui.grievancesform

import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet

class GrievanceSubGrievanceTypeSelectedListener(private val fragment: GrievancesFormFragment) :
    OptionsBottomSheet.BottomSheetOptionSelectedListener {

    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
        //Set sub grievance here
        fragment.binding.editTextSubGrievancesType.setText(optionItem.optionLabel)
        //Now set the selected subGrievanceType in viewModel
        fragment.viewModel.subGrievanceType = optionItem
    }

}
