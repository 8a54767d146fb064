/*
 * Shows a form for rating and commenting on one grievance, whose server id arrives in the fragment
 * arguments. validateData checks the rating and text, builds a SubmitFeedbackRequest from them and
 * the logged-in user, and passes it to FeedbackViewModel. The fragment then follows the view
 * model's LiveData: the progress flags toggle the spinners, and each infoMessage value re-enables
 * the save button and pops the screen when submitFeedbackSuccess is true. onDestroyView resets
 * that state so a rebuilt view does not act on an old result.
 */
package `in`.prilador.user.ui.feedback

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import `in`.prilador.user.databinding.FragmentFeedbackBinding
import `in`.prilador.user.network.request.SubmitFeedbackRequest
import `in`.prilador.user.utilities.CameraManager
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.PARAM_SERVER_GRIEVANCE_ID
import `in`.prilador.user.utilities.Utilities

class FeedbackFragment : Fragment(), CameraManager.SetCameraImageReceivedListener {

    private var _binding: FragmentFeedbackBinding? = null
    /**
     * -1 marks a missing id. getLong yields null here only when there is no arguments bundle at
     * all.
     */
    private var mServerGrievanceId: Long? = -1
    private lateinit var viewModel: FeedbackViewModel

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = FeedbackFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        val root: View = binding.root

        setHasOptionsMenu(true)

        //Get required variables passed from fragment initiator
        mServerGrievanceId = arguments?.getLong(PARAM_SERVER_GRIEVANCE_ID, -1)

        // Either case shows a toast and pops the screen, but the inflated root is still returned
        // below.
        if (mServerGrievanceId == null || mServerGrievanceId == -1L){
            //if invalid inputs are passed, go back
            activity?.let { Utilities.showToast(it, "Invalid Request", Toast.LENGTH_SHORT) }
            findNavController().popBackStack()
        }

        binding.progressBar.visibility = View.GONE

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)

        // The observers and the click listener are registered only while an activity is attached.
        activity?.let {
            //Observe Live Data from View Model
            viewModel.loading.observe(viewLifecycleOwner, {
                if (it) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            })
            viewModel.loadingFullScreen.observe(viewLifecycleOwner, {
                if (it) {
                    binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
                } else {
                    binding.includeViewProgress.viewProgress.visibility = View.GONE
                }
            })
            // Runs for every value, including the empty string that clearState sets. That value
            // shows no snack bar and, with the flag reset, does not pop the screen.
            viewModel.infoMessage.observe(viewLifecycleOwner, {
                if (it != null && it != ""){
                    Utilities.showSnackBar(binding.root, it, Snackbar.LENGTH_SHORT)
                }
                if (viewModel.submitFeedbackSuccess && activity != null){
                    findNavController().popBackStack()
                }
                // Re-enables the button that validateData disabled, whether the submit succeeded,
                // failed or stopped at the network check.
                binding.buttonSave.isEnabled = true
            })

            binding.buttonSave.setOnClickListener { validateData() }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The LiveData keeps its last value and would deliver it again to the next view's
        // observer, so the state is cleared here.
        viewModel.clearState()
        _binding = null
    }

    override fun cameraImageReceived(uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val inputStream = activity?.contentResolver?.openInputStream(uri)
            val selectedImage = inputStream?.use { BitmapFactory.decodeStream(it) }
        } else {
            val selectedImage = BitmapFactory.decodeFile(uri.path)
        }
    }

    private fun validateData() {
        binding.textInputLayoutFeedback.error = null
        var success = true

        val rating = binding.ratingBar.rating
        // The rating must be above 0 and at most 5. Both checks run before the return, so their
        // errors show together.
        if (rating <= 0 || rating > 5){
            success = false
            Utilities.showSnackBar(binding.root, "Please select a rating", Snackbar.LENGTH_SHORT)
        }

        val feedback = binding.editTextFeedback.text.toString()
        // Only an exactly empty text fails this check.
        if (feedback == ""){
            success = false
            binding.textInputLayoutFeedback.error = "Enter Feedback"
        }

        if (!success){
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.buttonSave.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        // Blocks repeated submits until the infoMessage observer turns the button back on.
        binding.buttonSave.isEnabled = false

        val submitFeedbackRequest = SubmitFeedbackRequest().apply {
            userId = LoginManager(activity as Context).getLoginUser().userId
            grievanceId = mServerGrievanceId.toString()
            // The float rating is truncated: 3.5 becomes 3.
            this.rating = rating.toInt()
            this.feedback = feedback
            resolvedOnTime = -1
            anyoneContacted = -1
            timestamp = System.currentTimeMillis()
        }

        // The login user is read again here for the bearer token and user id that the call needs.
        val user = LoginManager(activity as Context).getLoginUser()
        viewModel.submitFeedback(user.bearerToken, user.userId, submitFeedbackRequest)
    }
}
