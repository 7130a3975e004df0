/*
 * Turns text such as " 6 " into 6; non-numeric text becomes 0.
 */
package calsatix.generalol.adsdk.util;

public final class AdTypeParser {
    public static int parseType(String type) {
        try {
            return Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
