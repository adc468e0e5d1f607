/*
 * Static helpers; each keeps only the ends of the number visible.
 */
package com.talvetor.common.util;

/**
 * Masks the middle of numbers shown in lists.
 */
public class FormatUtils {

    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // "13800138000" becomes "138****8000"; characters past the eleventh stay visible.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatIdCard(String idCard) {
        if (idCard == null || idCard.length() < 10) {
            return "";
        }
        // Always eight stars whatever the length: 18 characters give 6 + 8 + 4 = 18, and 10
        // characters also grow to 18.
        return idCard.substring(0, 6) + "********" + idCard.substring(idCard.length() - 4);
    }
}
