/*
 * Abstract data-binding base keeping an OK button, a loading view and a web view in final fields.
 * A subclass passes the three views to the constructor. No observable fields are declared,
 * matching the zero count given to the superclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TGTGLoadingView progressBar;

  @NonNull
  public final WebView webView;

  public WebViewBaseBinding(Object _bindingComponent, View _root,
      Button okButton, TGTGLoadingView progressBar, WebView webView) {
    // Zero observable fields. This must match LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
