package com.weltetia.thornpear.utils;

import java.util.List;

/**
 * 字符串拼接
 */
public class StringBulderUtils {

    /**
     * Joins the list with commas, e.g. [a, b] gives "a,b"; an empty list gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
