/*
 * Receives the clicked CustomDialog so the handler can dismiss it.
 */
package com.talvetor.palmHospital.view;

public interface CustomDialogListener {
  void onDialogClick(CustomDialog dialog);
}
