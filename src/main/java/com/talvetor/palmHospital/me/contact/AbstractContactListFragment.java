/*
 * Shows the user's contacts, up to a limit of six, and supports adding and deleting them. The
 * inherited loader machinery fills the shared dataList through ContactListLoader. Each finished
 * load updates a count hint, the action bar's next-step button and the options menu. Adding goes
 * through AddContactActivity, and an OK result triggers reload(). Deleting relies on a dialog
 * built in onAttach and on selectedIndex, which ContactDeleteTask reads to pick the entry that the
 * injected mStub deletes.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.baseclass.BaseListFragment;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

import roboguice.inject.InjectView;

public abstract class AbstractContactListFragment extends BaseListFragment<ContactEntity> {


  /**
   * Count hint above the list; it is shown only when at least one contact is loaded.
   */
  @InjectView(R.id.addedContactHint)
  private TextView hintView;

  /**
   * Package-private so ContactDeleteTask can call the server through this fragment.
   */
  @Inject
  HospitalApi mStub;

  /**
   * Position in dataList that ContactDeleteTask deletes, so it must point at a valid entry
   * whenever that task runs.
   */
  int selectedIndex;
  /**
   * Built once per attach and reused for every delete, rather than created on each long press.
   */
  AlertDialog deleteDialog;
  @Inject
  private Application application;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Built at attach time so the dialog already exists before the list can receive a long press.
    createDeleteDialog(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed because onLoadFinished invalidates the options menu after every load.
    setHasOptionsMenu(true);
  }

  @Override
  protected String getEmptyText() {
    return getResources().getString(R.string.person_center_contact_hast_contect);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }


  public void onAddContactClick() {


    // Enforces the six-contact limit. With 5 contacts the add screen opens; with 6 only a toast
    // appears.
    if (dataList.size() < 6) {
      // Any request code works here, since onActivityResult reloads on RESULT_OK whatever the
      // code.
      startActivityForResult(AddContactActivity.createIntent(getActivity()), 0);
    } else {
      ToastUtils.showToast(getActivity(), R.string.contact_max_hite);
    }
  }


  /**
   * Builds a new dialog on every call; both buttons get this fragment so they can act on it.
   */
  protected AlertDialog createConfirmDialog() {

    String title = getResources().getString(R.string.person_center_alert_title_notice);
    String message = getResources().getString(R.string.person_center_alert_message_personinfo);
    String positiveBtnText = getResources().getString(R.string.person_center_alert_btn_sure);
    String negativeBtnText = getResources().getString(R.string.person_center_alert_btn_cancle);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(positiveBtnText,
        new UploadPersonalInfo(this)
    );
    builder.setNegativeButton(negativeBtnText,
        new UploadPersonalCancelListener(this)
    );
    return builder.create();

  }

  /**
   * A fresh dialog is created each time, so no dialog state carries over between showings.
   */
  protected void showConfirmDialog() {
    AlertDialog dialog = createConfirmDialog();
    dialog.show();
  }

  /**
   * The delete dialog has a title and buttons but no message; both button listeners receive this
   * fragment.
   */
  private void createDeleteDialog(Activity activity) {
    String title
        = getResources().getString(R.string.person_center_alert_title_detele_contact);
    String positiveBtnText = getResources().getString(R.string.person_center_alert_btn_sure);
    String negativeBtnText = getResources().getString(R.string.person_center_alert_btn_cancle);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(title);
    builder.setPositiveButton(positiveBtnText,
        new DeleteClickListener(this)
    );
    builder.setNegativeButton(negativeBtnText,
        new DeleteCancelClickListener(this)
    );
    deleteDialog = builder.create();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result reloads, so a cancelled add leaves the list untouched.
    if (resultCode == Activity.RESULT_OK) {
      reload();
    }
  }

  @Override
  protected void setupListView(Activity activity, ListView listView) {
    listView.setDividerHeight(0);
    // The transparent selector keeps pressed rows from being highlighted.
    listView.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
    // Attaches the long-press handler that goes with the delete flow.
    listView.setOnItemLongClickListener(new ContactLongClickListener(this));
    super.setupListView(activity, listView);
  }


  @Override
  public Loader<List<ContactEntity>> onCreateLoader(int id, Bundle args) {
    // The loader gets this fragment and the shared dataList, which the adapter also displays.
    return new ContactListLoader(this, getActivity(), dataList);
  }

  @Override
  public void onLoadFinished(Loader<List<ContactEntity>> loader,
      List<ContactEntity> data) {
    super.onLoadFinished(loader, data);
    // Example: 4 contacts gives availableCount 2, and the string is filled with 4 and 2. Exactly 6
    // uses a fixed text instead of the format.
    if (data.size() > 0) {
      int availableCount = 6 - data.size();
      hintView.setVisibility(View.VISIBLE);
      if (data.size() == 6) {
        hintView.setText("已添加6位就诊人，无法继续添加");
      } else {
        hintView.setText(getString(R.string.added_contact_hint, data.size(), availableCount));
      }

      // Called only for a non-empty list, so an empty load leaves the next-step button as it was.
      updateNextStepVisibility(data);

    } else {
      hintView.setVisibility(View.GONE);

    }

    // Forces the menu to be rebuilt so it matches the list that was just loaded.
    getActivity().supportInvalidateOptionsMenu();
  }

  /**
   * Hides the next-step view at 6 or more contacts and shows it below that. It does nothing if
   * contacts is null or there is no action bar. It assumes the host is a BaseActivity whose custom
   * action bar view contains actionbar_next_step.
   */
  protected void updateNextStepVisibility(List<ContactEntity> contacts) {
    ActionBar actionBar =
        ((BaseActivity) getActivity()).getSupportActionBar();

    if (actionBar != null) {
      View nextStep = actionBar.getCustomView()
          .findViewById(R.id.actionbar_next_step);
      if (contacts != null) {
        if (contacts.size() >= 6) {
          nextStep.setVisibility(View.GONE);
        } else {
          nextStep.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  protected BaseListAdapter<ContactEntity> createAdapter(List<ContactEntity> list) {
    return new ContactListAdapter(getActivity(), list);
  }
}
