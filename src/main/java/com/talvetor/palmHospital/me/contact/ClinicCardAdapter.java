/*
 * Adapter that shows one row per clinic card, with its number and a last-used or new badge. A
 * style value of 2 switches each row to the health-card background, icon and name.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;

/**
 * 诊疗卡列表
 *
 */
public class ClinicCardAdapter extends BaseAdapter {
  /**
   * Used only to get a LayoutInflater.
   */
  private Context context;
  private ArrayList<JiuZhenKaEntity> cards;
  /**
   * Compared only against 2; every other value keeps the layout's default look.
   */
  private int style;

  public ClinicCardAdapter(Context context, ArrayList<JiuZhenKaEntity> cards, int style) {
    this.context = context;
    this.cards = cards;
    this.style = style;
  }

  @Override
  public int getCount() {
    return cards.size();
  }

  @Override
  public Object getItem(int i) {
    return cards.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position doubles as the id, so ids are not stable across list changes.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    JiuZhenKaEntity card = cards.get(i);

    // Inflates a new row on every call and ignores the recycled view, so each row starts with the
    // layout's default badge visibility.
    view = LayoutInflater.from(context).inflate(R.layout.clinic_list_adapter_item, null);
    TextView num = (TextView) view.findViewById(R.id.card_num);
    TextView lastUse = (TextView) view.findViewById(R.id.card_lastuse);
    ImageView newCard = (ImageView) view.findViewById(R.id.card_new);
    // style 2 shows the health card look
    if (style == 2) {
      RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.item_layout);
      ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
      TextView name = (TextView) view.findViewById(R.id.card_name);
      layout.setBackgroundResource(R.drawable.clinic_health_bg);
      icon.setBackgroundResource(R.drawable.icon_clinic_health);
      name.setText(R.string.clinic_card_item_health);
    }
    num.setText(card.getCardNo());

    // Last-used takes priority: a card that is both last used and new shows only the last-used
    // badge.
    if (card.isLastUsed()) {
      lastUse.setVisibility(View.VISIBLE);
    } else if (card.isNew()) {
      newCard.setVisibility(View.VISIBLE);
    }
    return view;
  }
}
