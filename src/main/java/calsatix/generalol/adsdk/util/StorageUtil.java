/*
 * Resolves a relative path against the app's private files directory, as an absolute path.
 */
package calsatix.generalol.adsdk.util;

import android.content.Context;

import java.io.File;

public final class StorageUtil {
    public static String getPath(Context context, String path) {
        return new File(context.getFilesDir(), path).getAbsolutePath();
    }
}
