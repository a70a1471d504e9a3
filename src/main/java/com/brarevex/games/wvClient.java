/*
 * Extends WebViewClient to inject JavaScript through javascript: URLs: each resource load
 * stretches the page's colorbox dialog and its iframe to the viewport, and a finished page gets
 * its first form's q field filled and a zoomed-out viewport tag.
 */
package com.brarevex.games;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class wvClient extends WebViewClient {
	
	@Override
	public void onLoadResource(WebView view, String url) {
		// The script acts only when the dialog's width differs from the client width. For example,
		// '600px' against 360 sets every box to 360px and rewrites the iframe src from width=600
		// to width=360. After that the widths match, so later loads skip the rewrite.
		Log.d("wvClient", "onLoadResource");
		
		/// fullscreen dialogs
		view.loadUrl("javascript:(function(){var loadedContent = document.getElementById('cboxLoadedContent');var cboxContent = document.getElementById('cboxContent');var colorbox = document.getElementById('colorbox');var cboxWrapper = document.getElementById('cboxWrapper');var oldW = document.getElementById('cboxContent').style.width.replace('px','');var oldH = document.getElementById('cboxContent').style.height.replace('px','');var newW = document.documentElement.clientWidth;var newH = document.documentElement.clientHeight;if(oldW != newW){cboxContent.style.width=newW + 'px';cboxContent.style.height=newH + 'px';loadedContent.style.width=newW + 'px';loadedContent.style.height=newH + 'px';cboxWrapper.style.width=newW + 'px';cboxWrapper.style.height=newH + 'px';colorbox.style.width = newW + 'px';colorbox.style.top = '0px'; colorbox.style.left = '0px';colorbox.style.height = newH + 'px';var myFrame = document.getElementsByClassName('cboxIframe')[0];myFrame.style.width = newW + 'px';myFrame.style.height = newH + 'px';myFrame.setAttribute('src', myFrame.getAttribute('src').replace('width='+oldW, 'width='+newW).replace('height='+oldH, 'height='+newH));}})()");
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.d("wvClient", "onPageFinished");

		// The injected viewport width is the client width divided by 0.7. For example, 700 gives
		// 1000, laid out at 0.7 scale to fill the screen.
		view.loadUrl("javascript:void(document.forms[0].q.value='[android]')");
		// scale the page down with a viewport meta tag
		view.loadUrl("javascript:(function(){var w = document.documentElement.clientWidth / 0.7;var m=document.createElement('META');m.name='viewport';m.content='width='+w+', initial-scale=0.7  user-scalable=no';document.body.appendChild(m);})()");
	}
}
