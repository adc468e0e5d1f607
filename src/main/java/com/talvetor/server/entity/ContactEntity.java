/*
 * Holds one contact in the shape the parser fills and HttpHospitalApi.toJson writes. It adds
 * derived checks: an age from the ID card number, a self relation and completeness.
 */
package com.talvetor.server.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;

public class ContactEntity implements Serializable {
    private String id, name, phone, cardNo;
    private Gender gender;
    private int isDefault;
    private ContactRelation relation;

    /** Whole years since the birth date in an 18-digit cardNo; 0 without one. */
    public int getAge() {
        if (cardNo == null || cardNo.length() != 18) return 0;
        try {
            // Characters 6 to 9 are the birth year, and 10 to 13 are the month and day read as
            // MMDD, so a birth date in August reads as 815.
            int y = Integer.parseInt(cardNo.substring(6, 10));
            int md = Integer.parseInt(cardNo.substring(10, 14));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - y;
            // Calendar.MONTH counts from 0, hence the +1. For example, a 30-year gap with today at
            // 701 and the birth at 815 gives 29, since the birthday has not come yet this year.
            if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < md) age--;
            // A birth year ahead of the current year is clamped to 0.
            return Math.max(age, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A null relation is not self.
     */
    public boolean isSelf() { return relation == ContactRelation.SELF; }

    /**
     * id and relation are not required.
     */
    public boolean isInfoComplete() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(cardNo)
                && gender != null;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    /**
     * Only the stored value 1 counts as default; the parser's optInt gives 0 when isDefault is
     * missing.
     */
    public boolean isDefault() { return isDefault == 1; }
    public void setDefault(int isDefault) { this.isDefault = isDefault; }
    public ContactRelation getRelation() { return relation; }
    public void setRelation(ContactRelation relation) { this.relation = relation; }
}
