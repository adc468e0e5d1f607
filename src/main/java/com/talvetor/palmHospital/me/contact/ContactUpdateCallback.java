/*
 * One of the two methods is called for each update.
 */
package com.talvetor.palmHospital.me.contact;

/**
 * Told by UpdateContactTask whether the contact was saved.
 */
public interface ContactUpdateCallback {
  void onUpdateSuccess();

  void onUpdateFailed(Exception exception);
}
