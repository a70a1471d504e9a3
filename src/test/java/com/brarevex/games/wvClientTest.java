/*
 * Robolectric tests that attach a wvClient to a WebView whose loadUrl is intercepted, so every
 * javascript: URL the client injects is recorded in order. The resource hook must inject one
 * colorbox-resizing script, and the page-finished hook must inject a search-field assignment
 * followed by a viewport-scaling script.
 */
package com.brarevex.games;

import static org.junit.Assert.*;

import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class wvClientTest {
	/**
	 * Filled only by the overridden loadUrl; JUnit creates a new test instance per test, so each
	 * test starts empty.
	 */
	List<String> urls = new ArrayList<>();
	WebView view;

	@Before
	public void setUp() {
		// Robolectric keeps only the last URL: record each one
		view = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void loadUrl(String url) {
				urls.add(url);
				super.loadUrl(url);
			}
		};
		// The tests reach the client through getWebViewClient, so it must be set on this recording
		// view.
		view.setWebViewClient(new wvClient());
	}

	@Test
	public void onLoadResourceStretchesColorbox() {
		view.getWebViewClient().onLoadResource(view, "http://localhost/a.js");
		// Exactly one script per loaded resource; a second injection would fail here.
		assertEquals(1, urls.size());
		String js = urls.get(0);
		assertTrue(js.startsWith("javascript:"));
		for (String s : new String[] {"'colorbox'", "'cboxWrapper'", "'cboxContent'", "'cboxLoadedContent'", "('cboxIframe')[0]", "if(oldW != newW)", "replace('width='+oldW, 'width='+newW)", "replace('height='+oldH, 'height='+newH)"})
			assertTrue(s, js.contains(s));
	}

	@Test
	public void onPageFinishedSetsSearchThenScale() {
		view.getWebViewClient().onPageFinished(view, "http://localhost/");
		// Order is checked: the search value comes at index 0 and the scaling script at index 1.
		assertEquals(2, urls.size());
		assertEquals("javascript:void(document.forms[0].q.value='[android]')", urls.get(0));
		String js = urls.get(1);
		// Width is divided by the same 0.7 used as initial-scale, so a clientWidth of 700 gives w
		// = 1000.
		assertTrue(js.startsWith("javascript:(function(){var w = document.documentElement.clientWidth / 0.7;"));
		assertTrue(js.contains("m.name='viewport'") && js.contains("initial-scale=0.7"));
	}
}
