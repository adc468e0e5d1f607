/*
 * Getter/setter bean for one doctor row in a list. It holds an id, a name, two title strings, a
 * short intro, a photo link, hospital and department names, and two integer flags. Unlike
 * DoctorDetailEntity it is not Serializable, so it cannot be passed to putSerializable.
 */
package com.talvetor.server.entity;

public class DoctorBriefEntity {
    /**
     * Every text field starts null, and the setters store whatever they are given without checking
     * or trimming it.
     */
    private String expertId, name, techTitle, academicTitle, intro, photoUrl, hospitalName, deptName;
    /**
     * Both flags are 0 until set. This bean gives no meaning to particular values; the code that
     * reads a row decides what each number shows.
     */
    private int appointmentFlag, registrationFlag;

    public String getExpertId() { return expertId; }
    public void setExpertId(String expertId) { this.expertId = expertId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTechTitle() { return techTitle; }
    public void setTechTitle(String techTitle) { this.techTitle = techTitle; }
    public String getAcademicTitle() { return academicTitle; }
    public void setAcademicTitle(String academicTitle) { this.academicTitle = academicTitle; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    public String getHospitalName() { return hospitalName; }
    public void setHospitalName(String hospitalName) { this.hospitalName = hospitalName; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public int getAppointmentFlag() { return appointmentFlag; }
    public void setAppointmentFlag(int appointmentFlag) { this.appointmentFlag = appointmentFlag; }
    public int getRegistrationFlag() { return registrationFlag; }
    public void setRegistrationFlag(int registrationFlag) { this.registrationFlag = registrationFlag; }
}
