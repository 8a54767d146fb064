/*
 * Shows the account menu screen: it hides the activity toolbar while visible, shows the app
 * version and the stored user's name, and lists menu entries from MenuViewModel. onCreateView sets
 * the list's layout manager and the header. onViewCreated runs after it, creates the ViewModel,
 * attaches the adapter and observes loading, infoMessage and doLogout. Taps come back through
 * onMenuListItemSelected, which maps item ids to navigation, a logout dialog or a toast. A logout
 * signal clears stored login data and restarts at OnBoardingActivity.
 */
package `in`.prilador.user.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import `in`.prilador.user.BuildConfig
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentMenuBinding
import `in`.prilador.user.model.MenuListItem
import `in`.prilador.user.utilities.APP_VERSION
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.PARAM_WEB_VIEW_PAGE
import `in`.prilador.user.utilities.Utilities

class MenuFragment : Fragment(), MenuAdapter.OnMenuListItemSelectedListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentMenuBinding? = null

    private val binding get() = _binding!!

    private lateinit var menuViewModel: MenuViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        val root: View = binding.root

        activity?.run {
            // Hidden here and shown again in onDestroyView; the two must stay paired.
            findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
        }

        // Casting activity to Context assumes the fragment is attached. The user read here is used
        // only for the header name.
        LoginManager(activity as Context).getLoginUser().also { loginUser ->
            binding.recyclerViewMenu.run {
                layoutManager = LinearLayoutManager(this@MenuFragment.context, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = false
            }

            binding.run {

                // For example, APP_VERSION "1.2" with version code 5 shows "1.2(5)".
                textViewVersion.text = "$APP_VERSION(${BuildConfig.VERSION_CODE})"

                // The template turns any value, including null, into text.
                textViewMyProfile.text = "${loginUser.fullName}"
                textViewMyProfile.setOnClickListener {
                    activity?.run {
                        // findNavController() here is the fragment's, not the activity's; the
                        // activity?.run only ensures the fragment is still attached.
                        findNavController().navigate(R.id.action_navigation_menu_to_nav_profile)
                    }
                }
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the ViewModel lives as long as the fragment, not its
        // activity.
        menuViewModel = ViewModelProvider(this).get(MenuViewModel::class.java)

        LoginManager(activity as Context).getLoginUser().also { loginUser ->
            binding.recyclerViewMenu.run {
                // Built here rather than in onCreateView because it needs menuViewModel; the
                // entries are derived from the logged-in user.
                adapter = MenuAdapter(menuViewModel.getMenuListItemList(requireContext(), loginUser), this@MenuFragment)
            }

            menuViewModel.run {
                // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView sets
                // the binding to null.
                loading.observe(viewLifecycleOwner) {
                    if (it) {
                        binding.includeViewProgress.run {
                            viewProgress.visibility = View.VISIBLE
                            // Starting a load hides any earlier info panel; finishing a load
                            // leaves the panel as it was.
                            viewInfoPanel.visibility = View.GONE
                        }
                    } else {
                        binding.includeViewProgress.viewProgress.visibility = View.GONE
                    }
                }

                infoMessage.observe(viewLifecycleOwner) {
                    // Null and empty messages are ignored. Any other message shows both as a
                    // snackbar and in the info panel, with retry hidden.
                    if (it != null && it != "") {
                        Utilities.showSnackBar(binding.root, it, Snackbar.LENGTH_LONG)

                        binding.includeViewProgress.run {
                            textViewInfoPanel.text = it
                            viewInfoPanel.visibility = View.VISIBLE
                            buttonRetry.visibility = View.GONE
                        }
                    }
                }

                doLogout.observe(viewLifecycleOwner) {
                    if (it) {
                        activity?.run {
                            // Stored data is cleared before onboarding starts. CLEAR_TOP together
                            // with finish() keeps this activity from remaining on the back stack.
                            LoginManager(this).clearData()
                            startActivity(
                                Intent(
                                    this,
                                    OnBoardingActivity::class.java
                                ).also { backToLogin ->
                                    backToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                            )
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        activity?.run {
            findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        }

        _binding = null
    }

    override fun onMenuListItemSelected(menuListItem: MenuListItem) {
        // Ids map as follows: 1 opens change password; 2 to 6 open the document view with the id
        // as PARAM_WEB_VIEW_PAGE, e.g. id 4 passes page 4; 7 asks to log out; 8 opens change
        // language; any other id shows a toast.
        when (menuListItem.id) {
            1 -> {
                // Navigates only while attached to an activity.
                if (activity != null) {
                    findNavController().navigate(R.id.action_navigation_menu_to_nav_change_password)
                }
            }
            2 -> {
                val bundle = Bundle().also {
                    it.putInt(PARAM_WEB_VIEW_PAGE, 2)
                }

                if (activity != null) {
                    findNavController().navigate(R.id.action_navigation_menu_to_nav_view_document, bundle)
                }
            }
            3 -> {
                val bundle = Bundle().also {
                    it.putInt(PARAM_WEB_VIEW_PAGE, 3)
                }

                if (activity != null) {
                    findNavController().navigate(R.id.action_navigation_menu_to_nav_view_document, bundle)
                }
            }
            4 -> {
                val bundle = Bundle().also {
                    it.putInt(PARAM_WEB_VIEW_PAGE, 4)
                }

                if (activity != null) {
                    findNavController().navigate(R.id.action_navigation_menu_to_nav_view_document, bundle)
                }
            }
            5 -> {
                val bundle = Bundle().also {
                    it.putInt(PARAM_WEB_VIEW_PAGE, 5)
                }

                if (activity != null) {
                    findNavController().navigate(R.id.action_navigation_menu_to_nav_view_document, bundle)
                }
            }
            6 -> {
                val bundle = Bundle().also {
                    it.putInt(PARAM_WEB_VIEW_PAGE, 6)
                }

                if (activity != null) {
                    findNavController().navigate(R.id.action_navigation_menu_to_nav_view_document, bundle)
                }
            }
            7 -> {
                activity?.also { activity ->
                    AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.title_logout))
                        .setMessage(activity.getString(R.string.message_logout))
                        .setPositiveButton(activity.getString(R.string.action_logout)) { _, _ ->
                            LoginManager(activity).run {
                                // The logout call is made only if the stored login has not
                                // expired. Otherwise the dialog just closes. The rest of logout is
                                // left to the doLogout observer.
                                if (!isUserLoginExpired()) {
                                    menuViewModel.doLogoutAPICall(
                                        activity,
                                        getLoginUser().bearerToken
                                    )
                                }
                            }
                        }
                        .setNegativeButton(activity.getString(R.string.action_cancel), null)
                        .show()
                }
            }
            8 -> {
                if (activity != null) {
                    findNavController().navigate(R.id.action_navigation_menu_to_nav_change_language)
                }
            }
            else -> {
                // requireActivity throws if the fragment is detached.
                Toast.makeText(requireActivity(), "${menuListItem.menuName} coming soon...", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
