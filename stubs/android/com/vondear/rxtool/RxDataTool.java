// Stands in for RxTool's RxDataTool (com.vondear.rxtool), which no registry serves: number and
// text formatting.
package com.vondear.rxtool;

import java.text.DecimalFormat;

/**
 * Amounts, masked phone numbers and safe number parsing.
 */
public class RxDataTool {

    /**
     * The amount with thousands separators and two decimals, e.g. 1234.5 gives "1,234.50".
     */
    public static String getAmountValue(double value) {
        return new DecimalFormat("###,###,###,##0.00").format(value);
    }

    /**
     * "0" for a null or empty value, otherwise the parsed value formatted as
     * {@link #getAmountValue(double)}.
     */
    public static String getAmountValue(String value) {
        if (value == null || value.isEmpty()) {
            return "0";
        }
        return getAmountValue(Double.parseDouble(value));
    }

    /**
     * An 11-digit number with its middle four digits hidden: 13812345678 gives 138****5678.
     */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return "手机号码不正确";
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }

    /**
     * The value as a double; 0 when it is null, empty or not a number.
     */
    public static double stringToDouble(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
