/*
 * Serializable bean with a doctor's id, name, two title strings, a photo link and a long
 * introduction. Fields start null, and the setters store values unchecked.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class DoctorDetailEntity implements Serializable {
    /**
     * The long text is named introduction here, where DoctorBriefEntity uses intro, so code that
     * maps between the two must copy that field by name.
     */
    private String expertId, name, techTitle, academicTitle, photoUrl, introduction;

    public String getExpertId() { return expertId; }
    public void setExpertId(String expertId) { this.expertId = expertId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTechTitle() { return techTitle; }
    public void setTechTitle(String techTitle) { this.techTitle = techTitle; }
    public String getAcademicTitle() { return academicTitle; }
    public void setAcademicTitle(String academicTitle) { this.academicTitle = academicTitle; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
}
