/*
 * Writes the chosen head bitmap to a JPEG file, uploads the file, and on a successful upload
 * reloads the personal info from the server. The result goes to BaseTask's success handling and
 * then to the listener; it is null when the upload reports failure. Exceptions go to BaseTask's
 * handling and then to the listener's onError.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.util.FileUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.PersonalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 上传用户头像
 * 
 */
public class UploadHeadImageTask extends BaseTask {
	private Bitmap headBitmap;
	private UploadHeadImageListener callback;
	private Activity activity;

	@Override
	public Object call() throws Exception {
		return uploadHeadImage();
	}

	@Override
	protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
		applyResult((PersonalInfo) t);
	}

	protected UploadHeadImageTask(Activity activity, Bitmap headBitmap,
			UploadHeadImageListener callback) {
		super(activity);
		this.activity = activity;
		this.headBitmap = headBitmap;
		this.callback = callback;
	}

	@Inject
	private HospitalApi mStub;

	public PersonalInfo uploadHeadImage() throws Exception {
		// The same file name is used for every upload; saveBitmap deletes any older copy before
		// writing.
		File file = FileUtils.getFile("head_img_zoom.jpg", 1);
		saveBitmap(file, headBitmap);
		boolean success = mStub.uploadFile(file);
		// A false upload result is not an exception: the task still succeeds, but passes null on.
		if (success)
			return mStub.loadPersonalInfo(1, 1);
		else
			return null;
	}

	protected void applyResult(PersonalInfo personalInfo)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(personalInfo);
		if (callback != null) {
			callback.onSuccess(personalInfo);
		}
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		if (callback != null) {
			callback.onError(e);
		}
	}

	private void saveBitmap(File file, Bitmap bitmap) throws Exception {
		// A missing bitmap raises an exception with a localized message, which reaches onException
		// and so the listener's onError.
		if (bitmap == null) {
			String msg = activity.getString(R.string.image_not_find);
			throw new Exception(msg);
		}
		if (file.exists()) {
			file.delete();
		}
		OutputStream outStream = new FileOutputStream(file);
		headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		outStream.close();
	}
}
