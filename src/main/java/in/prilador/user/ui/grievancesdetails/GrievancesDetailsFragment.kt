/*
 * Shows one grievance whose server id comes from a parcel in the fragment arguments, and lets the
 * user download its attachments, give feedback or withdraw it. Loading is a chain: onViewCreated
 * calls initDropdown, which checks the login and asks the view model for the master lists; when
 * grievanceAreaMasterRetrieved turns true, getGrievanceDetails requests the grievance by server
 * id; the grievances LiveData then fills the text fields, photos, download buttons and timeline.
 * District, block and other names are looked up in those master lists, so the master data must
 * arrive before the details. A successful withdrawal restarts the same chain, and the retry button
 * does too.
 */
package `in`.prilador.user.ui.grievancesdetails

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentGrievancesDetailsBinding
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.model.LoginUser
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.PARAM_GRIEVANCE_PARCEL
import `in`.prilador.user.utilities.PARAM_SERVER_GRIEVANCE_ID
import `in`.prilador.user.utilities.Utilities

class GrievancesDetailsFragment : Fragment() {

    /**
     * Set in onCreateView; being lateinit, any use before that throws.
     */
    private lateinit var viewModel: GrievancesDetailsViewModel

    /**
     * Holds the view binding only while the view exists; onDestroyView sets it back to null.
     */
    private var _binding: FragmentGrievancesDetailsBinding? = null

    /**
     * Throws if read after onDestroyView, so every observer below is tied to viewLifecycleOwner to
     * stop callbacks from reaching a destroyed view.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached again to
     * the new RecyclerView in each onCreateView.
     */
    private val timelineListAdapter = TimelineAdapter()


    /**
     * Grievance taken from the arguments. Only its serverGrievancesId is read. If it is null,
     * every action that needs it shows "Invalid Request" and pops the back stack.
     */
    private var mServerGrievances: Grievances? = null

    companion object {

        private const val TAG = "GrievancesDetailsFragment"

        @JvmStatic
        fun newInstance() = GrievancesDetailsFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentGrievancesDetailsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setHasOptionsMenu(true)


        // Scoped to the fragment rather than its view, so loaded data survives view recreation
        // until clearSavedProperty runs in onDestroyView.
        viewModel = ViewModelProvider(this).get(GrievancesDetailsViewModel::class.java)

        // API 33 and up use the type-checked getParcelable overload. Older releases only have the
        // untyped call, which is deprecated on newer ones.
        mServerGrievances = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(PARAM_GRIEVANCE_PARCEL, Grievances::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(PARAM_GRIEVANCE_PARCEL)
        }

        binding.timelineRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.timelineRecyclerView.isNestedScrollingEnabled = false
        binding.timelineRecyclerView.adapter = timelineListAdapter

        // Starts hidden until the loading LiveData emits true.
        binding.progressBar.visibility = View.GONE


        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observers and listeners are only set up while attached to an activity, since several of
        // them need it for dialogs, toasts and login checks.
        if (activity != null) {
            viewModel.loading.observe(viewLifecycleOwner) {
                if (it) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }

            // On true the full-screen overlay replaces the info panel. On false only the progress
            // view is hidden, so the panel stays as the last infoMessage left it.
            viewModel.loadingFullScreen.observe(viewLifecycleOwner) {
                if (it) {
                    binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
                    binding.includeViewProgress.viewInfoPanel.visibility = View.GONE

                } else {
                    binding.includeViewProgress.viewProgress.visibility = View.GONE
                }
            }

            // Null or empty messages are ignored. Any other message goes both to a short snackbar
            // and to the info panel, which stays on screen with its retry button.
            viewModel.infoMessage.observe(viewLifecycleOwner) {
                if (it != null && it != "") {
                    Utilities.showSnackBar(binding.root, it.toString(), Snackbar.LENGTH_SHORT)
                    binding.includeViewProgress.textViewInfoPanel.text = it.toString()
                    binding.includeViewProgress.viewInfoPanel.visibility = View.VISIBLE
                }
            }

            // True hides the button and reloads everything through initDropdown, so the status and
            // timeline reflect the withdrawal. False or null shows the button again.
            viewModel.withdrawGrievancesStatus.observe(viewLifecycleOwner) {
                if (it == true) {
                    // hide withdraw button and reload
                    binding.buttonWithdrawGrievance.visibility = View.GONE
                    initDropdown()
                } else {
                    binding.buttonWithdrawGrievance.visibility = View.VISIBLE
                }
            }

            // Fetching details only after the master lists arrive lets the label lookups in the
            // grievances observer find their options.
            viewModel.grievanceAreaMasterRetrieved.observe(viewLifecycleOwner) {
                if (it) {
                    getGrievanceDetails()

                }
            }

            // Feedback is offered only for status code 2 without feedback yet. Example: code 2
            // with isFeedbackProvided false shows it, code 2 with true hides it, and any other
            // code or a null grievance hides it.
            viewModel.grievances.observe(viewLifecycleOwner) { grievances ->
                if (grievances != null && grievances.grievancesStatusCode == 2) {
                    if (grievances.isFeedbackProvided) {
                        binding.viewFeedback.visibility = View.GONE
                    } else {
                        binding.viewFeedback.visibility = View.VISIBLE
                    }
                } else {
                    binding.viewFeedback.visibility = View.GONE
                }

                if (grievances != null && grievances.canWithdrawGrievance) {
                    binding.buttonWithdrawGrievance.visibility = View.VISIBLE
                } else {
                    binding.buttonWithdrawGrievance.visibility = View.GONE
                }

                binding.textViewGrievanceNo.text =
                    resources.getString(R.string.text_grievance_no, grievances?.grievancesNo)

                binding.textViewName.text = resources.getString(R.string.text_name, grievances?.fullName)
                binding.textViewMobile.text = resources.getString(R.string.text_mobile_number, grievances?.contactNo)
                // Email, landline and aadhar fall back to "-" when null. Name and mobile number
                // are passed as they are.
                binding.textViewEmail.text = resources.getString(R.string.text_email, grievances?.emailId ?: "-")
                binding.textViewLandline.text =
                    resources.getString(R.string.text_landline, grievances?.landline ?: "-")
                binding.textViewAadhar.text =
                    resources.getString(R.string.text_aadhar, grievances?.aadhar ?: "-")
                // Each area id is turned into a label through the matching view model list. A
                // missing id or an unmatched option gives null, and only the habitation label
                // falls back to "-".
                binding.textViewDistrict.text = resources.getString(
                    R.string.text_district,
                    viewModel.getOptionItemForSelectedIdMaster(viewModel.districtList, grievances?.districtId)?.optionLabel
                )
                binding.textViewBlock.text = resources.getString(
                    R.string.text_block,
                    viewModel.getOptionItemForSelectedIdMaster(viewModel.blockList, grievances?.blockId)?.optionLabel
                )
                binding.textViewGramPanchayat.text = resources.getString(
                    R.string.text_gram_panchayat,
                    viewModel.getOptionItemForSelectedIdMaster(viewModel.gramPanchayatList, grievances?.grampanchayatId)?.optionLabel,
                )
                binding.textViewVillage.text = resources.getString(
                    R.string.text_village,
                    viewModel.getOptionItemForSelectedIdMaster(viewModel.villageList, grievances?.villageId)?.optionLabel
                )
                binding.textViewHabitation.text = resources.getString(
                    R.string.text_habitation,
                    viewModel.getOptionItemForSelectedIdMaster(viewModel.habitationList, grievances?.habitationId)?.optionLabel
                        ?: "-"
                )


                binding.textViewGrievanceAddress.text = resources.getString(R.string.text_grievance_address, grievances?.address)
                binding.textViewPostcode.text = resources.getString(R.string.text_grievance_postcode, grievances?.postcode)
                binding.textViewSubGrievancesType.text = resources.getString(
                    R.string.text_grievance_sub_grievances_type,
                    viewModel.getOptionItemForSelectedIdMaster(
                        viewModel.subGrievanceTypeList,
                        grievances?.grievancesSubCategoryId
                    )?.optionLabel
                )

                binding.textViewRemark.text = resources.getString(R.string.text_grievance_grievance_remark, grievances?.grievanceRemark)

                // With neither photo1 nor doc1, the heading is hidden here. A later photo or
                // document block can show it again. Example: photo1 and doc1 null but photo2 set,
                // so the heading is hidden here and shown again at the photo2 block.
                if (grievances?.photo1ServerUrl == null && grievances?.doc1ServerUrl == null) {
                    binding.textViewHeadingAttachments.visibility = View.GONE
                    binding.textViewGrievanceImage.visibility = View.GONE
                    binding.imageViewGrievance1.visibility = View.GONE
                    binding.buttonDownloadDocAttachment1.visibility = View.GONE
                }

                // The NO_CACHE policies make Picasso skip its memory cache and the HTTP cache, so
                // a replaced image on the server shows up on every load. The placeholder shows
                // during loading and the error drawable on failure.
                if (grievances?.photo1ServerUrl != null) {

                    binding.textViewHeadingAttachments.visibility = View.VISIBLE
                    binding.textViewGrievanceImage.visibility = View.VISIBLE
                    binding.imageViewGrievance1.visibility = View.VISIBLE

                    grievances.photo1ServerUrl?.let { photoServerUrl ->
                        Picasso.get().load(photoServerUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(
                            NetworkPolicy.NO_CACHE).placeholder(R.drawable.bg_image_placeholder2).error(R.drawable.bg_image_error_placeholder).into(
                                binding.imageViewGrievance1
                        )

                    }


                } else {
                    // This hides the photo label as well, but the photo2 and photo3 blocks make it
                    // visible again, so the label ends up shown if any photo exists.
                    binding.textViewGrievanceImage.visibility = View.GONE
                    binding.imageViewGrievance1.visibility = View.GONE
                }

                if (grievances?.photo2ServerUrl != null) {

                    binding.textViewHeadingAttachments.visibility = View.VISIBLE
                    binding.textViewGrievanceImage.visibility = View.VISIBLE
                    binding.imageViewGrievance2.visibility = View.VISIBLE


                    grievances.photo2ServerUrl?.let { photoServerUrl ->
                        Picasso.get().load(photoServerUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(
                            NetworkPolicy.NO_CACHE).placeholder(R.drawable.bg_image_placeholder2).error(R.drawable.bg_image_error_placeholder).into(
                                binding.imageViewGrievance2
                        )
                    }


                } else {
                    // Only the second image is hidden here, because the heading and the label may
                    // belong to other attachments.
                    binding.imageViewGrievance2.visibility = View.GONE
                }

                if (grievances?.photo3ServerUrl != null) {

                    binding.textViewHeadingAttachments.visibility = View.VISIBLE
                    binding.textViewGrievanceImage.visibility = View.VISIBLE
                    binding.imageViewGrievance3.visibility = View.VISIBLE

                    grievances.photo3ServerUrl?.let { photoServerUrl ->
                        Picasso.get().load(photoServerUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(
                            NetworkPolicy.NO_CACHE).placeholder(R.drawable.bg_image_placeholder2).error(R.drawable.bg_image_error_placeholder).into(
                                binding.imageViewGrievance3
                        )

                    }


                } else {
                    binding.imageViewGrievance3.visibility = View.GONE
                }

                // The listener captures the grievance from this emission. A later emission
                // replaces the listener, so a click always downloads the most recently shown URL.
                // Nothing happens if the fragment is detached.
                if (grievances?.doc1ServerUrl != null) {

                    binding.textViewHeadingAttachments.visibility = View.VISIBLE
                    binding.buttonDownloadDocAttachment1.visibility = View.VISIBLE

                    binding.buttonDownloadDocAttachment1.setOnClickListener { _ ->
                        activity?.let { currentActivity ->
                            grievances.doc1ServerUrl?.let { doc1ServerUrl ->
                                downloadFile(currentActivity, doc1ServerUrl, "Downloading Attachment 1")
                            }
                        }

                    }


                } else {

                    binding.buttonDownloadDocAttachment1.visibility = View.GONE
                }

                // Same handling as attachment 1, for the second document URL.
                if (grievances?.doc2ServerUrl != null) {

                    binding.textViewHeadingAttachments.visibility = View.VISIBLE
                    binding.buttonDownloadDocAttachment2.visibility = View.VISIBLE

                    binding.buttonDownloadDocAttachment2.setOnClickListener { _ ->
                        activity?.let { currentActivity ->
                            grievances.doc2ServerUrl?.let { doc2ServerUrl ->
                                downloadFile(currentActivity, doc2ServerUrl, "Downloading Attachment 2")
                            }
                        }

                    }


                } else {
                    binding.buttonDownloadDocAttachment2.visibility = View.GONE
                }

                // Same handling as attachment 1, for the third document URL.
                if (grievances?.doc3ServerUrl != null) {

                    binding.textViewHeadingAttachments.visibility = View.VISIBLE
                    binding.buttonDownloadDocAttachment3.visibility = View.VISIBLE

                    binding.buttonDownloadDocAttachment3.setOnClickListener { _ ->
                        activity?.let { currentActivity ->
                            grievances.doc3ServerUrl?.let { doc3ServerUrl ->
                                downloadFile(currentActivity, doc3ServerUrl, "Downloading Attachment 3")
                            }
                        }

                    }


                } else {
                    binding.buttonDownloadDocAttachment3.visibility = View.GONE
                }


                // Passes null when no grievance is loaded. How an empty timeline is shown is up to
                // the adapter.
                timelineListAdapter.updateList(grievances?.grievanceStatus)
            }


            // Starts the load chain on every view creation. The view model data is not checked
            // first, so returning to this screen fetches again.
            initDropdown()


            // Retry restarts from the master lists rather than only the details, because the
            // details are fetched only after that step finishes.
            binding.includeViewProgress.buttonRetry.setOnClickListener {
                initDropdown()
            }

            binding.buttonFeedback.setOnClickListener {
                if (mServerGrievances != null) {
                    mServerGrievances?.let { mGrievance ->
                        val bundle = bundleOf(PARAM_SERVER_GRIEVANCE_ID to (mGrievance.serverGrievancesId ?: -1L))

                        // Navigation runs only while attached to an activity.
                        activity?.let {
                            findNavController().navigate(
                                    R.id.action_navigation_grievances_details_to_navigation_feedback, bundle
                            )
                        }
                    }
                } else {
                    activity?.let {
                        Utilities.showToast(it, "Invalid Request", Toast.LENGTH_SHORT)
                    }

                    // Leaves the screen because there is no grievance to give feedback on.
                    findNavController().popBackStack()
                }
            }

            // The confirmation dialog has a withdraw action and a cancel action. Login expiry is
            // checked when the user confirms, not when the button is pressed.
            binding.buttonWithdrawGrievance.setOnClickListener {
                activity?.let { fragmentActivity ->
                    AlertDialog.Builder(fragmentActivity).setTitle(fragmentActivity.getString(R.string.title_withdraw_grievance))
                        .setMessage(fragmentActivity.getString(R.string.message_withdraw_grievance)).setPositiveButton(
                            fragmentActivity.getString(R.string.action_withdraw_grievance)
                        ) { _, _ ->
                            val loginManager = LoginManager(requireActivity())
                            // An expired login only triggers a login request. The withdrawal is
                            // not queued, so the user has to confirm again afterwards.
                            if (loginManager.isUserLoginExpired()) {
                                loginManager.requestLogin()
                            } else {
                                if (mServerGrievances != null) {
                                    mServerGrievances?.let { mGrievance ->

                                        val loginUser: LoginUser = loginManager.getLoginUser()
                                        // The result comes back through withdrawGrievancesStatus,
                                        // which hides the button and reloads the details.
                                        viewModel.withdrawGrievanceRequestToServer(
                                            loginUser.bearerToken,
                                            loginUser.userId,
                                            mGrievance.serverGrievancesId
                                        )
                                    }

                                } else {
                                    activity?.let {
                                        Utilities.showToast(it, "Invalid Request", Toast.LENGTH_SHORT)
                                    }

                                    findNavController().popBackStack()
                                }
                            }

                        }.setNegativeButton(fragmentActivity.getString(R.string.action_cancel), null).show()
                }
            }
        }
    }

    /**
     * Clears the saved view model state and releases the binding. The fragment can outlive its
     * view, for example on the back stack, and the binding would otherwise keep the old view tree
     * alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearSavedProperty()
        _binding = null
    }

    /**
     * With an expired login it requests login and fetches nothing. Otherwise it starts the master
     * data fetch, whose completion flag triggers getGrievanceDetails.
     */
    private fun initDropdown() {
        val loginManager = LoginManager(requireActivity())
        if (loginManager.isUserLoginExpired()) {

            loginManager.requestLogin()
        } else {

            viewModel.getGrievanceAreaMasterFromServer()


        }
    }

    /**
     * The login is checked again because this runs later, after the master data arrives, and the
     * session may have expired in between.
     */
    private fun getGrievanceDetails() {

        val loginManager = LoginManager(requireActivity())
        if (loginManager.isUserLoginExpired()) {
            loginManager.requestLogin()
        } else {
            if (mServerGrievances != null) {
                mServerGrievances?.let { mGrievance ->
                    val loginUser: LoginUser = loginManager.getLoginUser()
                    viewModel.getGrievanceByServerId(
                        loginUser.bearerToken,
                        loginUser.userId,
                        mGrievance.serverGrievancesId
                    )
                }
            } else {
                activity?.let {
                    Utilities.showToast(it, "Invalid Request", Toast.LENGTH_SHORT)
                }

                // A missing grievance argument makes this screen unusable, so it closes after the
                // toast.
                findNavController().popBackStack()
            }

        }
    }

    /**
     * The saved file name is everything after the last slash. For "files/report.pdf" that gives
     * "report.pdf", and a query string such as "x.pdf?v=1" stays in the name.
     */
    private fun downloadFile(context: Context, url: String, title: String) {
        val path = url.substringAfterLast("/")
        // The system notification stays visible during the download and after it completes. The
        // file is written to the public Downloads directory.
        val request = DownloadManager.Request(Uri.parse(url)).setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download id returned here is not kept, so the app does not track whether the
        // download finishes or fails.
        downloadManager.enqueue(request)
    }
}
