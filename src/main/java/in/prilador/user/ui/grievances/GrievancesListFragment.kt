/*
 * Shows the signed-in user's open grievances and leads to the form for a new one or to the details
 * of a selected one. The view model is observed for the full-screen loader, messages and a refresh
 * flag. When the flag is true, the adapter gets openGrievancesList and an empty-list panel is
 * shown or hidden. On each view creation the list is fetched if the stored login has not expired;
 * otherwise a login is requested, and the retry button repeats that check.
 */
package `in`.prilador.user.ui.grievances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentGrievancesListBinding
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.model.LoginUser
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.PARAM_GRIEVANCE_PARCEL
import `in`.prilador.user.utilities.Utilities

class GrievancesListFragment : Fragment(),
    GrievancesListAdapter.OnGrievanceItemSelectedListener {
    private var _binding: FragmentGrievancesListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Created with the fragment, not the view, so it keeps its last list across view recreation
     * and is reattached in onCreateView.
     */
    private val listAdapter = GrievancesListAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = FragmentGrievancesListBinding.inflate(inflater, container, false)
        val view: View = binding.root
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = listAdapter
        binding.fabAddGrievances.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_grievances_list_to_navigation_grievances_form)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so it outlives views that are recreated within the fragment's
        // lifetime.
        val viewModel = ViewModelProvider(this).get(GrievancesViewModel::class.java)
        viewModel.loadingFullScreen.observe(viewLifecycleOwner, { loadingFullScreen ->
            if (loadingFullScreen) {
                binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
                binding.includeViewProgress.viewInfoPanel.visibility = View.GONE
            } else {
                binding.includeViewProgress.viewProgress.visibility = View.GONE
            }
        })
        viewModel.infoMessage.observe(viewLifecycleOwner, { infoMessage ->
            if (infoMessage != null && infoMessage != "") {
                Utilities.showSnackBar(binding.root, infoMessage.toString(), Snackbar.LENGTH_SHORT)
                binding.includeViewProgress.textViewInfoPanel.text = infoMessage.toString()
                binding.includeViewProgress.viewInfoPanel.visibility = View.VISIBLE
            }
        })
        viewModel.dataRefreshed.observe(viewLifecycleOwner, { refreshed ->
            if (refreshed) {
                // Only a true value updates the list; for example, an empty list leaves the
                // adapter with zero rows and shows the no-grievance panel.
                listAdapter.updateList(viewModel.openGrievancesList)
                if (viewModel.openGrievancesList.size == 0) {
                    binding.includeViewProgress.textViewEmptyPanel.text = getString(R.string.text_no_grievance_available)
                    binding.includeViewProgress.viewEmptyPanel.visibility = View.VISIBLE
                } else {
                    binding.includeViewProgress.textViewEmptyPanel.text = ""
                    binding.includeViewProgress.viewEmptyPanel.visibility = View.GONE
                }
            }
        })

        val loginManager = LoginManager(requireActivity())
        // Read once here; the retry listener below reuses this token and user id.
        val user: LoginUser = loginManager.getLoginUser()
        if (!loginManager.isUserLoginExpired()) {
            viewModel.getGrievanceListFromServer(user.bearerToken, user.userId)
        } else {
            loginManager.requestLogin()
        }

        binding.includeViewProgress.buttonRetry.setOnClickListener {
            if (!loginManager.isUserLoginExpired()) {
                viewModel.getGrievanceListFromServer(user.bearerToken, user.userId)
            } else {
                loginManager.requestLogin()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onGrievanceItemSelected(grievances: Grievances) {
        val args = Bundle()
        args.putParcelable(PARAM_GRIEVANCE_PARCEL, grievances)
        // Navigation is skipped when the fragment has no activity.
        activity?.let {
            findNavController().navigate(R.id.action_navigation_grievances_list_to_navigation_grievances_details,
                args)
        }
    }
}
