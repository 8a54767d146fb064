/*
 * Shows the app's languages as a vertical list, marks the one that matches the current application
 * locale, and makes a tapped language the locale for the whole app. onCreateView builds the two
 * entries from string resources and gives them to ChangeLanguageFragmentAdapter, with this
 * fragment as the listener. A tap comes back through onLanguageSelected, which hands the language
 * code to AppCompatDelegate.
 */
package `in`.prilador.user.ui.changelanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentChangeLanguageBinding
import `in`.prilador.user.model.UserLanguage
import `in`.prilador.user.utilities.LANGUAGE_CODE_ENGLISH
import `in`.prilador.user.utilities.LANGUAGE_CODE_MARATHI

import java.util.Locale

class ChangeLanguageFragment : Fragment(),
    ChangeLanguageFragmentAdapter.OnLanguageSelectedListener {

    /**
     * The list lives as long as the fragment and is refilled before the adapter is set, so no notify
     * call is needed here.
     */
    private val mList = ArrayList<UserLanguage>()

    private var _binding: FragmentChangeLanguageBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding: FragmentChangeLanguageBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChangeLanguageBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.apply {
            progressBar.visibility = View.GONE

            mList.apply {
                // The fragment can outlive its view, so a rebuilt view starts from an empty list.
                clear()
                // If no application locale has been set, the list is empty and index 0 yields
                // null. Then currentLocale?.language is null, and null.equals(non-null) is false,
                // so neither entry is marked current. Both sides are compared after passing
                // through Locale's language field, so they are normalized the same way.
                val currentLocale: Locale? = AppCompatDelegate.getApplicationLocales()[0]
                // When the fragment is not attached, context is null and the list stays empty, so
                // the adapter shows no rows.
                context?.let { ctx ->
                    add(
                        UserLanguage(
                            LANGUAGE_CODE_ENGLISH,
                            ctx.resources.getString(R.string.language_english),
                            currentLocale?.language.equals(Locale(LANGUAGE_CODE_ENGLISH).language)
                        )
                    )

                    add(
                        UserLanguage(
                            LANGUAGE_CODE_MARATHI,
                            ctx.resources.getString(R.string.language_marathi),
                            currentLocale?.language.equals(Locale(LANGUAGE_CODE_MARATHI).language)
                        )
                    )
                }
            }

            // The adapter keeps a reference to mList itself, so it reads the entries filled in
            // just above.
            recyclerView.adapter = ChangeLanguageFragmentAdapter(mList, this@ChangeLanguageFragment)
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // Each onCreateView builds a new RecyclerView from a fresh binding, so the divider is
            // added once per view instance.
            recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. Any later access through
        // binding fails on the !! check.
        _binding = null
    }

    override fun onLanguageSelected(userLanguage: UserLanguage) {
        // Changing application locale to the selected language code
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(userLanguage.languageCode)
        // AppCompat applies the locale app-wide and recreates running activities. The rebuilt view
        // then marks the newly chosen entry as current.
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads nothing from its arguments.
         */
        fun newInstance() = ChangeLanguageFragment()
    }
}
