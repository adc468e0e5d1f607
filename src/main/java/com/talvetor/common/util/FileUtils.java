/*
 * Resolves a file under a fixed folder on external storage; mkdirs creates any missing folders and
 * its result is ignored, and the returned file itself is not created.
 */
package com.talvetor.common.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * A file in the app's folder on external storage: type 1 in images, any other type in files.
     */
    public static File getFile(String name, int type) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "palmHospital/" + (type == 1 ? "images" : "files"));
        dir.mkdirs();
        return new File(dir, name);
    }
}
