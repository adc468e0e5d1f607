/*
 * Builds a message dialog in code: a vertical layout with padded text above a single button. A
 * click does not close the dialog by itself. It passes the dialog to the listener, which decides
 * whether to dismiss it.
 */
package com.talvetor.palmHospital.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button; the button hands this dialog to the listener.
 */
public class CustomDialog extends Dialog {

  public CustomDialog(Context context, String message, final CustomDialogListener listener) {
    super(context);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView text = new TextView(context);
    // Standard framework ids let other code find the text and the button with findViewById.
    text.setId(android.R.id.message);
    text.setText(message);
    text.setPadding(30, 30, 30, 30);
    Button button = new Button(context);
    button.setId(android.R.id.button1);
    button.setText("确定");
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onDialogClick(CustomDialog.this);
      }
    });
    layout.addView(text);
    layout.addView(button);
    setContentView(layout);
  }
}
