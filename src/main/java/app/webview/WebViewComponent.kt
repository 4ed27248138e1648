package app.webview

/** Entry point through which the WebView screen parts are injected from their hand-written component (app.di). */
interface WebViewComponent
