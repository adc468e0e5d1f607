/*
 * Display helper; null becomes an empty string and any length other than 11 is returned unchanged.
 */
package com.talvetor.common.util;

public class PhoneUtils {

    /**
     * Groups an 11-digit mobile number as 3-4-4: 13800138000 gives "138 0013 8000".
     */
    public static String format(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
