package com.talvetor.palmHospital.me;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.PersonalInfo;

/** Receives the profile reloaded after an avatar upload. */
public interface UploadHeadImageListener extends TaskCallback<PersonalInfo> {
}
