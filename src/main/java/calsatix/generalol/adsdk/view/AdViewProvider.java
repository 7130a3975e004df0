/*
 * Builds an ad view for a context, or null when there is nothing to show.
 */
package calsatix.generalol.adsdk.view;

import android.content.Context;
import android.view.View;

public interface AdViewProvider {
    View createView(Context context);
}
