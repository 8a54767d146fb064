/*
 * Holds the loading flag and info message that the master options sheet observes. Loading is set
 * to true when the model is created, so the first value an observer gets is the progress state.
 */
package `in`.prilador.user.ui.bottomsheetmaster

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MasterOptionsViewModel(application: Application) : AndroidViewModel(application) {
    private val _loading = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean> = _loading

    private val _infoMessage = MutableLiveData<String>()
    val infoMessage : LiveData<String> = _infoMessage

    init {
        _loading.value = true
    }
}
