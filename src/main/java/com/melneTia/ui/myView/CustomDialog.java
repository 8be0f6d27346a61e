/*
 * Builds a dialog with the Dialog style from values collected by a chainable Builder. create()
 * inflates dialog_normal_layout, fills the title and message, then passes each button to one
 * helper. The helper either hides the button or binds it to its listener, tagged with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.melneTia.ui.myView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melneTia.R;

/**
 * A dialog with a title, a message and up to two buttons (layout dialog_normal_layout). A button
 * whose text was never set is hidden. A button only calls its listener; dismissing is the
 * listener's job.
 */
public class CustomDialog extends Dialog {

	/**
	 * theme is a style resource. create() always passes R.style.Dialog.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The setters only store values and return the builder so calls can chain. Nothing is read
	 * until create(), so changes made after create() do not touch a dialog already built.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * A null text hides the button even when a listener is given.
		 */
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			// Declared final so that the button listeners built in setButton can hand this dialog
			// to the caller's listener.
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			((TextView) layout.findViewById(R.id.message)).setText(message);
			setButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void setButton(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// Only null hides the button. An empty string still shows it, with no label.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			// With text but no listener, the button is shown and tapping it does nothing, so the
			// dialog stays open.
			if (listener != null) {
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// which lets one listener shared by both buttons tell them apart, and
						// dialog lets it dismiss.
						listener.onClick(dialog, which);
					}
				});
			}
		}
	}
}
