// Stands in for RxTool's RxRegTool (com.vondear.rxtool), which no registry serves.
package com.vondear.rxtool;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RxRegTool {

    /**
     * The simple mobile rule: 11 digits starting with 1.
     */
    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    public static boolean isMobileSimple(String string) {
        return string != null && Pattern.matches(REGEX_MOBILE_SIMPLE, string);
    }
}
