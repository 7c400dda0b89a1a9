/*
 * Hosts a fragment whose WebView shows the user ranking page from the static web base URL. The
 * activity triggers the load in onPostCreate, and the fragment destroys the WebView along with its
 * view.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seltetia.community.R
import com.seltetia.community.service.AppConst
import com.seltetia.community.view.webview.RGWebView

class RankActivity : EmptyActivity() {
  
  override var canRestore = true
  
  override val fragment = RankFragment()
  
  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // reload does nothing if the fragment's view has not been created yet, because webView is
    // still null then.
    fragment.reload()
  }
  
  class RankFragment : Fragment() {
	
    /**
     * Stays null until onCreateView runs.
     */
    private var webView: RGWebView? = null
	
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
      val view = inflater.inflate(R.layout.fragment_empty_web, container, false)
      webView = view.findViewById(R.id.web_view)
      return view
    }
	
    fun reload() {
      webView?.loadUrl("${AppConst.URL.staticWeb}/rank/user")
    }
	
    override fun onDestroyView() {
      super.onDestroyView()
      // Only the WebView is destroyed here; the webView field keeps its reference.
      webView?.destroy()
    }
  }
}
