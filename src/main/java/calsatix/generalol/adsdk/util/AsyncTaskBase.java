/*
 * Gives AsyncTask a start() that runs execute() with no parameters.
 */
package calsatix.generalol.adsdk.util;

import android.os.AsyncTask;

public abstract class AsyncTaskBase extends AsyncTask {
    public final void start() {
        execute();
    }
}
