/*
 * Holds one ad from the config: its picture URL, click URL, package and ad type. The picture maps
 * to a file in AdManager's picture directory, named by the last path segment of its URL.
 * downloadPic copies the picture there on AdManager's executor. isPicDownloaded checks that the
 * file exists, so a view can leave out ads whose picture has not arrived.
 */
package calsatix.generalol.adsdk.model;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;

import calsatix.generalol.adsdk.AdManager;

public final class AdItem {
    private final AdManager adManager;
    private final String picUrl;
    private final String url;
    private final String packageName;
    private final int adType;

    public AdItem(AdManager adManager, JSONObject json, int adType) {
        this.adManager = adManager;
        // optString gives "" for a missing key, so an ad without "pic" gets an empty picture name.
        this.picUrl = json.optString("pic");
        this.url = json.optString("url");
        this.packageName = json.optString("package");
        this.adType = adType;
    }

    public final String getPicName() {
        return this.picUrl.substring(this.picUrl.lastIndexOf('/') + 1);
    }

    public final String getPicPath() {
        return new File(this.adManager.getPicDir(), getPicName()).getPath();
    }

    public final boolean isPicDownloaded() {
        return new File(getPicPath()).exists();
    }

    public final void downloadPic() {
        this.adManager.getExecutor().execute(new Runnable() {
            public void run() {
                try (InputStream in = new URL(picUrl).openStream()) {
                    // REPLACE_EXISTING lets a picture be downloaded again over an older copy;
                    // without it the copy would fail once the file exists. Errors are printed and
                    // dropped.
                    Files.copy(in, new File(getPicPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getAdType() {
        return this.adType;
    }
}
