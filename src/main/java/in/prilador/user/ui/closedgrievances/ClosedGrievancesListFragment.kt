/*
 * Loads the signed-in user's closed grievances through ClosedGrievancesViewModel and shows them in
 * a list. Progress, info and empty panels sit in an included layout. onViewCreated registers three
 * LiveData observers tied to the view lifecycle. It then starts a fetch if the login has not
 * expired, and otherwise asks LoginManager for a new login; the retry button repeats the same
 * check. When dataRefreshed becomes true, the adapter receives the ViewModel's list and the empty
 * panel is toggled based on its size. Tapping a row puts the grievance into a Bundle as a
 * Parcelable and navigates to the details screen.
 */
package `in`.prilador.user.ui.closedgrievances

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentClosedGrievancesListBinding
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.PARAM_GRIEVANCE_PARCEL
import `in`.prilador.user.utilities.Utilities

/**
 * A fragment listing the user's closed grievances.
 */
class ClosedGrievancesListFragment : Fragment(),
    ClosedGrievancesListAdapter.OnClosedGrievanceItemSelectedListener {

    private var _binding: FragmentClosedGrievancesListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding: FragmentClosedGrievancesListBinding get() = _binding!!

    /**
     * The adapter is created with the fragment and survives view recreation. A rebuilt
     * RecyclerView is attached to the same adapter and shows its last list right away.
     */
    private val listAdapter = ClosedGrievancesListAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentClosedGrievancesListBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The list does not take part in the nested scrolling of a scrolling parent.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = listAdapter
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment, so it outlives the view. Even so, every onViewCreated below
        // starts a new fetch.
        val viewModel = ViewModelProvider(this)[ClosedGrievancesViewModel::class.java]

        viewModel.loadingFullScreen.observe(viewLifecycleOwner) { show ->
            if (show) {
                binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
                // The info panel is hidden during loading so an earlier message does not show
                // alongside the progress view. This is the only place the info panel is hidden
                // again.
                binding.includeViewProgress.viewInfoPanel.visibility = View.GONE

            } else {
                binding.includeViewProgress.viewProgress.visibility = View.GONE
            }
        }

        viewModel.infoMessage.observe(viewLifecycleOwner) { info ->
            if (info != null && info != "") {
                Utilities.showSnackBar(binding.root, info.toString(), Snackbar.LENGTH_SHORT)
                binding.includeViewProgress.textViewInfoPanel.text = info.toString()
                binding.includeViewProgress.viewInfoPanel.visibility = View.VISIBLE
            }
        }

        viewModel.dataRefreshed.observe(viewLifecycleOwner) { refreshed ->
            if (refreshed) {
                // Runs only for true events, so a false value leaves the current rows unchanged.
                listAdapter.updateList(viewModel.closedGrievancesList)

                if (viewModel.closedGrievancesList.size == 0) {
                    binding.includeViewProgress.textViewEmptyPanel.text =
                        resources.getString(R.string.text_no_closed_grievance_available)
                    binding.includeViewProgress.viewEmptyPanel.visibility = View.VISIBLE

                } else {
                    // The text is cleared as well as hidden, so a stale message cannot reappear if
                    // the panel is made visible again.
                    binding.includeViewProgress.textViewEmptyPanel.text = ""
                    binding.includeViewProgress.viewEmptyPanel.visibility = View.GONE
                }
            }
        }

        val loginManager = LoginManager(activity as Context)

        // The user is read once here. The retry button reuses this token and user id, while the
        // expiry check is repeated on every tap.
        val loginUser = loginManager.getLoginUser()

        if (!loginManager.isUserLoginExpired()) {
            viewModel.getClosedGrievanceListFromServer(loginUser.bearerToken, loginUser.userId)
        } else {
            loginManager.requestLogin()
        }

        binding.includeViewProgress.buttonRetry.setOnClickListener {
            if (!loginManager.isUserLoginExpired()) {
                viewModel.getClosedGrievanceListFromServer(loginUser.bearerToken, loginUser.userId)
            } else {
                loginManager.requestLogin()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClosedGrievanceItemSelected(grievances: Grievances) {
        val bundle = Bundle().apply {
            putParcelable(PARAM_GRIEVANCE_PARCEL, grievances)
        }

        // Navigates only while attached to an activity; otherwise the tap has no effect.
        if (activity != null) {
            findNavController().navigate(
                R.id.action_navigation_closed_grievances_list_to_navigation_grievances_details,
                bundle
            )
        }
    }
}
