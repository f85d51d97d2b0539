/*
 * Shows a modal loading spinner as a dialog fragment. onCreateDialog builds a dialog with no title
 * and a transparent window background, holding a CircleProgressBar tinted with the app's primary
 * colors. It keeps the dialog in a field so isShow can report whether it is on screen.
 */
package com.tortatia.android.teacher.fragment.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.tortatia.android.teacher.R;

public class LoadingFragment extends DialogFragment {

	private Dialog dialog;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity());
		// The transparent background leaves only the spinner visible, with no dialog frame around
		// it.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_loading, null);
		CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.progressBar);
		progressBar.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);

		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

	public boolean isShow() {
		// Returns false before onCreateDialog has run, because the dialog field is still null
		// until then.
		return dialog != null && dialog.isShowing();
	}
}
