package com.talvetor.palmHospital.me;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.PersonalInfo;

/** Receives a loaded profile. */
public interface PersonalInfoLoadListener extends TaskCallback<PersonalInfo> {
}
