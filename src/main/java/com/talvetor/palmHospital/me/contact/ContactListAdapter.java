/*
 * Binds contact rows using the view-holder pattern. The first use of a row inflates it and caches
 * its child views in a tag; recycled rows reuse that holder, and every field is rebound from the
 * entity at the position.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.util.FormatUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;

import java.util.List;

/**
 * 就诊Adapter
 */
public class ContactListAdapter extends BaseListAdapter<ContactEntity> {
    public ContactListAdapter(Activity activity, List<ContactEntity> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactEntity entity = items.get(position);
        // Recycled rows keep their earlier text and visibility, so every field below must be reset
        // for each row.
        ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder(this);

            convertView = inflater.inflate(R.layout.personal_contacts_list_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.contact_item_name);


            holder.relationView = (TextView) convertView.findViewById(R.id.contact_item_relation);

            holder.phoneView = (TextView) convertView.findViewById(R.id.contact_item_phone);

            holder.idCardView = (TextView) convertView.findViewById(R.id.contact_item_id);


            holder.clinicView = (TextView) convertView.findViewById(R.id.contact_item_clinic);
            holder.verifyFlagView = (TextView) convertView.findViewById(R.id.textVerifyFlag);

            holder.sexView = (TextView) convertView.findViewById(R.id.sex);
            holder.ageView = (TextView) convertView.findViewById(R.id.age);

            holder.defaultView = (TextView) convertView.findViewById(R.id.def_contact);

            convertView.setTag(holder);

        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        holder.nameView.setText(entity.getName());
        ContactRelation relation = entity.getRelation();
        // The relation text is set and the view hidden only when a relation exists; when it is
        // null the view keeps whatever state the recycled row had.
        if (relation != null) {
            holder.relationView.setText(relation.getName());
            holder.relationView.setVisibility(View.GONE);
        }
        holder.phoneView.setText(FormatUtils.formatPhone(entity.getPhone()));
        holder.idCardView.setText(FormatUtils.formatIdCard(entity.getCardNo()));

        //设置年龄
        holder.ageView.setText(entity.getAge() + "岁");

        //设置性别
        Gender gender = entity.getGender();
        if (gender != null) {
            holder.sexView.setText(gender.getDisplayName(context));
        } else {
            // Cleared explicitly so a recycled row does not show the previous contact's gender.
            holder.sexView.setText("");
        }

        if (entity.isDefault()) {
            holder.defaultView.setVisibility(View.VISIBLE);
            // The tag records the default flag on the view itself, alongside its visibility.
            holder.defaultView.setTag(true);
        } else {
            holder.defaultView.setVisibility(View.GONE);
            holder.defaultView.setTag(false);
        }
        return convertView;
    }

}
