/*
 * Static checks that return false for null; String.matches must match the whole string, so the
 * patterns need no anchors.
 */
package com.talvetor.common.util;

/**
 * Checks of the names, ID numbers and mobile numbers that forms take.
 */
public class ValidateUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isChineseName(String name) {
        // Two to fifteen characters from that CJK range; the middle dot may appear only between
        // them, never first or last.
        return name != null && name.matches("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]");
    }

    /**
     * 15 digits, or 17 digits and the ISO 7064 MOD 11-2 check character.
     */
    public static boolean isIdCardNo(String idCard) {
        if (idCard == null) {
            return false;
        }
        // A 15-digit number is accepted without any check character.
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Weighted sum of the first 17 digits, each times the weight at the same index.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder, 0 to 10, indexes ID_CHECK_CODES: 0 needs '1' and 2 needs 'X', and
        // toUpperCase lets 'x' pass too.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    public static boolean isPhoneNumber(String phone) {
        // Exactly 11 digits: a leading 1, then 3 to 9, then nine more.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
