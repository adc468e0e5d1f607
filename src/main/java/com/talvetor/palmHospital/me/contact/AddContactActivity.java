/*
 * Form for adding a family contact with name, ID card number, phone, gender and a default flag.
 * Gender comes from a two-item picker dialog handled by GenderItemClickListener. Card number
 * typing is watched by CardNoTextWatcher. The action bar's next button copies the form into a
 * ContactEntity and checks it. Only when every check passes does it run AddContactTask with
 * AddContactCallback.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palmHospital.view.ItemListDialog;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.add_contact_activity)
public class AddContactActivity extends BaseActivity implements
        View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, AddContactActivity.class);
    }

    @Inject
    private Application application;
    @InjectView(R.id.name)
            private EditText nameInput;
    @InjectView(R.id.cardNo)
    EditText cardNoInput;
    @InjectView(R.id.phone)
            private EditText phoneInput;
    @InjectView(R.id.sex_layout)
            private View sexLayout;
    @InjectView(R.id.sex)
    EditText sexInput;
    @InjectView(R.id.set_default)
            private CheckBox setDefaultCheckBox;


    /**
     * Null until a gender is picked; validateInput rejects the form while it is null.
     */
    Gender gender;
    private ContactEntity contactEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        initViews();
    }

    private void setupActionBar() {
        ActionBarUtils.setup(this, getActionBarCompat(), this
                .getResources().getDrawable(R.drawable.ic_back), getString(R.string.actionbar_add_contact),
                getString(R.string.actionbar_add_contact_next), null);
    }

    private void initViews() {
        // One entity is made per screen and refilled on each next tap, so a retry after a failed
        // check reuses it.
        contactEntity = new ContactEntity();
        // Both the row and the text field open the picker, so a tap on either works.
        sexLayout.setOnClickListener(this);
        sexInput.setOnClickListener(this);
        cardNoInput.addTextChangedListener(new CardNoTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the screen without saving.
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                onNextClicked();
                break;
            case R.id.sex:
            case R.id.sex_layout:
                showGenderPicker();
                break;
            default:
                break;
        }
    }

    private void showGenderPicker() {
        // Labels are in male, female order, and the same array goes to the adapter and to the
        // click listener.
        final String[] genders = {Gender.MALE.getDisplayName(this),
                Gender.FEMALE.getDisplayName(this)};
        ItemListDialog picker = new ItemListDialog(
                this,
                new ChoiceListAdapter(this, this, true, genders));
        picker.getListView().setOnItemClickListener(

                new GenderItemClickListener(this, genders, picker));
        picker.show();
    }

    private void onNextClicked() {
        if (validateInput()) {
            saveContact();
        }
    }

    private boolean validateInput() {
        // Every field is copied before any check runs. Lengths are tested on trimmed text, so
        // input made only of spaces counts as empty.
        contactEntity.setName(nameInput.getText().toString().trim());
        contactEntity.setPhone(phoneInput.getText().toString().trim());
        contactEntity.setCardNo(cardNoInput.getText().toString().trim());
        contactEntity.setGender(gender);
        // A checked box becomes 1 and an unchecked one 0; contacts added here always get the
        // FAMILY relation.
        contactEntity.setDefault(setDefaultCheckBox.isChecked() ? 1 : 0);
        contactEntity.setRelation(ContactRelation.FAMILY);
        // Checks run in a fixed order and stop at the first failure with one toast: empty name,
        // non-Chinese name, empty card number, card number failing isIdCardNo, empty phone, phone
        // failing isPhoneNumber, no gender. For example, a valid name with an empty card number
        // shows only the card-not-null message.
        if (contactEntity.getName().length() <= 0) {
            ToastUtils.show(
                    this,
                    getResources().getString(
                            R.string.person_center_name_nunull));
            return false;
        } else if (!ValidateUtils.isChineseName(contactEntity
                .getName())) {
            ToastUtils.show(
                    this,
                    getResources().getString(
                            R.string.person_center_name_chinese));
            return false;
        } else if (contactEntity.getCardNo().length() <= 0) {
            ToastUtils.show(
                    this,
                    getResources().getString(
                            R.string.person_center_cardid_notnull));
            return false;
        } else if (!ValidateUtils
                .isIdCardNo(contactEntity.getCardNo())) {
            ToastUtils.show(
                    this,
                    getResources().getString(
                            R.string.person_center_cardid_format_error));
            return false;
        } else if (contactEntity.getPhone().length() <= 0) {
            ToastUtils.show(
                    this,
                    getResources().getString(
                            R.string.person_center_phonenum_notnull));
            return false;
        } else if (!ValidateUtils
                .isPhoneNumber(contactEntity.getPhone())) {
            ToastUtils.show(
                    this,
                    getResources().getString(
                            R.string.person_center_phonenum_format_error));
            return false;
        } else if (contactEntity.getGender() == null) {
            ToastUtils.show(
                    this,
                    getResources().getString(
                            R.string.person_center_gender_notnull));
            return false;
        }
        return true;
    }

    private void saveContact() {
        // Reached only after validateInput returned true, with the entity it just filled.
        new AddContactTask(this, contactEntity, new AddContactCallback(this))
                .execute();

    }
}
