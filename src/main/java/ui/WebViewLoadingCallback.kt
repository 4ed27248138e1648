package ui

/** What the app's web view may tell about its page loads (WebView.setLoadingCallback takes one and keeps none). */
interface WebViewLoadingCallback
