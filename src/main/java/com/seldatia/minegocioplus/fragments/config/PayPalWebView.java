/*
 * Shows a PayPal hosted payment page inside a WebView. onAttach keeps the host activity until
 * onDetach clears it. onCreateView inflates the layout, and onViewCreated stores the progress bar,
 * attaches a client built with this fragment, enables JavaScript and loads the page.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;

import unnamed.DbResultAdapter;
import unnamed.MultiWebViewClient;

public class PayPalWebView extends Fragment
{
	public Activity activity;
	public ProgressBar progressBar;

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		try
		{
			activity = (Activity)context;
		} catch(ClassCastException e)
		{
			DbResultAdapter.throwClassCast();
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		activity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_pay_pal_web_view, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		WebView myWebView = view.findViewById(R.id.webview);
		// Stored in a field so it can still be reached after this method returns.
		progressBar = view.findViewById(R.id.progress);
		myWebView.setWebViewClient(new MultiWebViewClient(0, this));
		WebSettings webSettings = myWebView.getSettings();
		// The setting is changed before loadUrl, so the first load already runs with JavaScript
		// enabled.
		webSettings.setJavaScriptEnabled(true);
		myWebView.loadUrl("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_HOSTED_BUTTON_ID");

	}
}
