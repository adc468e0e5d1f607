/*
 * Holds one contact row's text views together with the adapter that owns the row.
 */
package com.talvetor.palmHospital.me.contact;

import android.widget.TextView;

class ContactViewHolder {
  final ContactListAdapter adapter;
  TextView nameView;
  TextView relationView;
  TextView phoneView;
  TextView idCardView;
  TextView clinicView;
  TextView verifyFlagView;
  TextView sexView;
  TextView ageView;
  TextView defaultView;

  ContactViewHolder(ContactListAdapter adapter) {
    this.adapter = adapter;
  }
}
