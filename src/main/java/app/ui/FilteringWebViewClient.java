/*
 * Web view client that picks a handler for each navigation URL. The base handlers consume mailto
 * links and let every other link load in the web view.
 */
package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FilteringWebViewClient extends WebViewClient {
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    String url = request.getUrl().toString();
    // This uses contains, so a mailto: anywhere in the URL, such as in a query string, takes this
    // branch.
    if (url.contains("mailto:")) {
      return handleMailto(url);
    }
    // tel: and geo: links are swallowed; everything else goes to handleUrl.
    if (!url.startsWith("tel:") && !url.startsWith("geo:")) {
      return handleUrl(view, url);
    }
    return true;
  }

  public boolean handleMailto(String url) {
    return true;
  }

  public boolean handleUrl(WebView view, String url) {
    return false;
  }
}
