/*
 * onCreateView inflates the binding and hooks up a WebViewClient whose onPageFinished hides the
 * bar. It then loads a URL built from APIClient.baseUrl and the PARAM_WEB_VIEW_PAGE argument.
 * onDestroyView clears the binding.
 */
package `in`.prilador.user.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import `in`.prilador.user.databinding.FragmentWebViewBinding
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.utilities.PARAM_WEB_VIEW_PAGE

/**
 * Shows one of the portal's pages (FAQs, About us, ...), chosen by the menu item id that MenuFragment
 * passes as PAGE. The progress bar shows until the page has loaded.
 */
class WebViewFragment : Fragment() {

    private var _binding: FragmentWebViewBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)

        binding.progressBar.visibility = View.VISIBLE
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Uses _binding with ?. because a page can finish after onDestroyView has cleared
                // it, where binding would throw.
                _binding?.progressBar?.visibility = View.GONE
            }
        }
        val page = arguments?.getInt(PARAM_WEB_VIEW_PAGE)
        // The page number is appended as it is; e.g. page 3 gives baseUrl followed by page/3.
        binding.webView.loadUrl("${APIClient.baseUrl}page/$page")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
