/*
 * Binds DoctorBriefEntity rows to list item views. Views are reused through a DoctorViewHolder
 * kept in each view's tag, and avatars load through the shared ImageLoader. Each row also gets an
 * availability flag whose state depends on schedulingMode and whose visibility depends on
 * showSchedule.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.util.ImageUtils;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class DoctorListAdapter extends BaseListAdapter<DoctorBriefEntity>
{
  protected ImageLoader imageLoader;
  protected DisplayImageOptions imageOptions;
  private Department department;
  /**
   * Mode 1 judges availability by the appointment flag; any other value uses the registration
   * flag.
   */
  int schedulingMode = 1;

  /**
   * true unless the five-argument constructor passes false.
   */
  boolean showSchedule = true;

  public DoctorListAdapter(Activity context, List<DoctorBriefEntity> data, Department department)
  {
    super(context, data);

    this.department = department;

    this.imageLoader = ImageLoader.getInstance();
    this.imageOptions = ImageUtils.getAvatarOptions(context);
  }

  /**
   * No department is kept in this form; only the scheduling mode differs from the default.
   */
  public DoctorListAdapter(Activity context, List<DoctorBriefEntity> data, int schedulingMode)
  {
    this(context, data, null);

    this.schedulingMode = schedulingMode;
  }

  /**
   * The full form sets both the department and the flag options after the shared setup in the
   * three-argument constructor.
   */
  public DoctorListAdapter(Activity context, List<DoctorBriefEntity> data, Department department, boolean showSchedule, int schedulingMode) {
    this(context, data, department);
    this.showSchedule = showSchedule;
    this.schedulingMode = schedulingMode;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    DoctorViewHolder holder;
    // A recycled view already carries its holder as its tag, so lookups by id happen only once per
    // inflated view.
    if (convertView == null) {
      holder = new DoctorViewHolder(this);
      view = this.inflater.inflate(R.layout.doctors_guahao_doctor_item, null);
      bindViewHolder(view, holder);
      view.setTag(holder);
    } else {
      holder = (DoctorViewHolder)convertView.getTag();
    }
    DoctorBriefEntity entity = this.items.get(position);

    holder.name.setText(entity.getName());
    holder.academicTitle.setText(entity.getAcademicTitle());
    holder.techTitle.setText(entity.getTechTitle());
    holder.intro.setText(entity.getIntro());
    holder.academicTitle.setText(entity.getAcademicTitle());
    // The avatar is requested on every bind, so a recycled view is re-pointed at this row's photo
    // rather than keeping the old one.
    imageLoader.displayImage(entity.getPhotoUrl(), holder.avatar, imageOptions);
    // ViewUtils.setGone receives true only when showSchedule is false.
    if (this.showSchedule) {
      ViewUtils.setGone(holder.scheduleFlag, false);
    } else {
      ViewUtils.setGone(holder.scheduleFlag, true);
    }
    // The flag's text and background level are set even when it is hidden. Level 1 pairs with the
    // available text and level 2 with the unavailable one.
    if (isAvailable(entity)) {
      holder.scheduleFlag.getBackground().setLevel(1);
      holder.scheduleFlag.setText(R.string.doct_schedulr_you);
    } else {
      holder.scheduleFlag.getBackground().setLevel(2);
      holder.scheduleFlag.setText(R.string.doct_schedulr_wu);
    }
    holder.hospital.setText(entity.getHospitalName());
    holder.dept.setText(entity.getDeptName());

    return view;
  }

  /**
   * Only a flag value of exactly 1 counts as available. In mode 1, appointmentFlag 1 gives true
   * and 0 gives false. In mode 2, appointmentFlag is ignored and registrationFlag decides.
   */
  private boolean isAvailable(DoctorBriefEntity entity) {
    boolean available = true;
    if (this.schedulingMode == 1)
    {
      if (entity.getAppointmentFlag() != 1)
        available = false;
    }
    else {
      if (entity.getRegistrationFlag() != 1) {
        available = false;
      }
    }
    return available;
  }

  /**
   * Looks up each child of the inflated item once, by its id in doctors_guahao_doctor_item.
   */
  private void bindViewHolder(View view, DoctorViewHolder holder)
  {
    holder.name = ((TextView)view.findViewById(R.id.doct_list_item_name));
    holder.techTitle = ((TextView)view.findViewById(R.id.doct_list_item_tech_title));
    holder.academicTitle = ((TextView)view.findViewById(R.id.doct_list_item_academic_title));
    holder.intro = ((TextView)view.findViewById(R.id.doct_list_item_intro));
    holder.avatar = ((ImageView)view.findViewById(R.id.doct_list_item_avatar));
    holder.scheduleFlag = ((TextView)view.findViewById(R.id.flagSchedule));
    holder.hospital = ((TextView)view.findViewById(R.id.doct_list_item_hospital));
    holder.dept = ((TextView)view.findViewById(R.id.doct_list_item_dept));
  }
}
