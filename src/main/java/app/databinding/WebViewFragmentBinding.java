/*
 * Abstract binding for a web view screen, holding a loading view, an included binding and the web
 * view in final fields. Both inflate overloads pass the webview_fragment layout to
 * inflateInternal; the short one uses no parent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public abstract class WebViewFragmentBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TGTGLoadingView loadingView;

  public final LargeMenuItemBinding includedBinding;

  public final WebView webView;

  public WebViewFragmentBinding(Object _bindingComponent, View _root,
      TGTGLoadingView loadingView, LargeMenuItemBinding includedBinding, WebView webView) {
    // The count of observed fields is 0, as in the other abstract bindings here.
    super(_bindingComponent, _root, 0);
    this.loadingView = loadingView;
    this.includedBinding = includedBinding;
    this.webView = webView;
  }

    public static WebViewFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent are passed straight through; with attachToParent true, the
        // inflated root is added to parent.
        return inflateInternal(inflater, com.app.tgtg.R.layout.webview_fragment, parent, attachToParent, null);
    }

    public static WebViewFragmentBinding inflate(android.view.LayoutInflater inflater) {
        // Behaves like the three-argument overload called with a null parent and false.
        return inflateInternal(inflater, com.app.tgtg.R.layout.webview_fragment, null, false, null);
    }
}
