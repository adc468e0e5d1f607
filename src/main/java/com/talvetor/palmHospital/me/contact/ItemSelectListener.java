/*
 * The receiver gets the whole list and the chosen index, so it reads the chosen entry as
 * items.get(position).
 */
package com.talvetor.palmHospital.me.contact;

import java.util.List;

public interface ItemSelectListener<T> {
  void onItemSelected(List<T> items, int position);
}
