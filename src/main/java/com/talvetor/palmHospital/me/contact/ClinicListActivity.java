/*
 * Reads the user id and style extras, fetches that user's cards through HospitalApi inside a
 * BaseTask, and passes the list to showCards. showCards always sets a ClinicCardAdapter. An empty
 * result also opens a CustomDialog whose ClinicListCallback gets the reply. Both extras must be
 * present, which createIntent ensures.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palmHospital.view.CustomDialog;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * A user's clinic cards; style 2 lists them as health cards. No card shows an info dialog.
 */
@ContentView(R.layout.clinic_list_activity)
public class ClinicListActivity extends BaseActivity implements View.OnClickListener {

  private static final String EXTRA_USER_ID = "com.talvetor.palm.generalhospital.extra.USER_ID";
  private static final String EXTRA_STYLE = "com.talvetor.palm.generalhospital.extra.STYLE";

  /**
   * The style is passed unchanged to the card query and to the adapter; style 2 also switches the
   * title.
   */
  public static Intent createIntent(Activity activity, String userId, int style) {
    return new Intent(activity, ClinicListActivity.class).putExtra(EXTRA_USER_ID, userId)
        .putExtra(EXTRA_STYLE, style);
  }

  @Inject
  private HospitalApi mStub;
  @InjectExtra(EXTRA_USER_ID)
  private String userId;
  @InjectExtra(EXTRA_STYLE)
  private int style;
  @InjectView(R.id.clinic_list)
  private ListView listView;
  CustomDialog dialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 2 takes the health-card title; every other value takes the clinic-card title.
    ActionBarUtils.setupWithTitle(this, getActionBarCompat(), getString(
        style == 2 ? R.string.clinic_card_item_health : R.string.clinic_card_title));
    new BaseTask(this) {
      @Override
      public Object call() throws Exception {
        // userId and style come from the extras injected at creation.
        return mStub.listJiuZhenCardsByUser(userId, style);
      }

      @Override
      @SuppressWarnings("unchecked")
      protected void onSuccess(Object cards) {
        // The cast assumes the API returned a list of JiuZhenKaEntity.
        showCards((List<JiuZhenKaEntity>) cards);
      }
    }.execute();
  }

  private void showCards(List<JiuZhenKaEntity> cards) {
    // The adapter gets its own copy of the list, while the empty check below still reads the list
    // that was passed in.
    listView.setAdapter(new ClinicCardAdapter(this, new ArrayList<JiuZhenKaEntity>(cards), style));
    // The adapter is set even for an empty result, so the list shows nothing behind the dialog.
    if (cards.isEmpty()) {
      dialog = new CustomDialog(this, getString(R.string.clinic_card_none),
          new ClinicListCallback(this));
      dialog.show();
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.actionbar_home_btn) {
      finish();
    }
  }
}
