/*
 * Rewrites the field's text in place whenever it contains lower-case letters.
 */
package com.talvetor.palmHospital.me.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the ID number upper-case: a typed x becomes X.
 */
class CardNoTextWatcher implements TextWatcher {
  final AddContactActivity activity;

  CardNoTextWatcher(AddContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    String upper = s.toString().toUpperCase();
    // replace fires afterTextChanged again, and this check ends that second pass. For example,
    // "4201x" becomes "4201X", and the repeat call finds the strings equal and stops.
    if (!upper.equals(s.toString())) {
      s.replace(0, s.length(), upper);
    }
  }
}
