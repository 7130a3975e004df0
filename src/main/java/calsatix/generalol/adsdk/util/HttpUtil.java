/*
 * Reads a URL's whole body as UTF-8: the \A delimiter makes the entire input one token. An empty
 * body gives "" and any error gives null.
 */
package calsatix.generalol.adsdk.util;

import java.net.URL;
import java.util.Scanner;

public final class HttpUtil {
    public static String get(String url) {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return null;
        }
    }
}
