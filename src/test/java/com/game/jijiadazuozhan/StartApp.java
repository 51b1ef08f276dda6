/*
 * Builds the activity, then walks its window's view tree depth first and prints what is visible.
 * Buttons print in brackets, other text views as plain text, and image buttons by content
 * description. The newest dialog, if it is still showing, is printed the same way after the
 * activity.
 */
package com.game.jijiadazuozhan;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start command, not a test: runs MainActivity under Robolectric through create, start and
 * resume, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== MainActivity ==");
		print(activity.getWindow().getDecorView());
		// getLatestDialog can return a dialog that was already dismissed, hence the isShowing
		// check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== " + dialog.getClass().getSimpleName() + " ==");
			print(dialog.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		// A hidden or gone view cuts off its whole subtree, since its children are never reached.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button extends TextView, so it must be tested first or its text would print without
		// brackets.
		if (view instanceof Button) {
			System.out.println("[" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ImageButton) {
			System.out.println("[" + view.getContentDescription() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
