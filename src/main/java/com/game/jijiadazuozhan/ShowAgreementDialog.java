/*
 * A title-less dialog whose layout and views are found by resource name at run time. Two links
 * open GameData's service and privacy URLs in an outside viewer, and two buttons pass a code to
 * whatever listener is set. Nothing in this class dismisses it, so closing it is left to the
 * listener.
 */
package com.game.jijiadazuozhan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * The user agreement and privacy policy, shown on a first launch. The listener gets 3 for 同意 and
 * 4 for 不同意; Back and a touch outside do not close it.
 */
public class ShowAgreementDialog extends Dialog {

	public interface OnBtnClickListener {
		void onClick(int i);
	}

	private OnBtnClickListener listener;

	public ShowAgreementDialog(Context context) {
		super(context);
		setCancelable(false);
	}

	public void setOnBtnClickListener(OnBtnClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Layout and view ids are resolved by name through getIdentifier, which gives 0 for a name
		// it cannot find instead of failing at that point.
		setContentView(id("dialog_agreement", "layout"));
		findViewById(id("serviceLink", "id")).setOnClickListener(v -> open(GameData.serviceUrl));
		findViewById(id("privacyLink", "id")).setOnClickListener(v -> open(GameData.priUrl));
		findViewById(id("agreeBtn", "id")).setOnClickListener(v -> click(3));
		findViewById(id("disagreeBtn", "id")).setOnClickListener(v -> click(4));
	}

	private int id(String name, String type) {
		return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}

	/**
	 * Starts ACTION_VIEW from the dialog's context; when no installed app handles the URL,
	 * startActivity throws ActivityNotFoundException.
	 */
	private void open(String url) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * A click that comes before any listener is set is dropped silently.
	 */
	private void click(int i) {
		if (listener != null) {
			listener.onClick(i);
		}
	}
}
