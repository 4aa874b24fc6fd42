/*
 * Checks for a Chinese mobile number pattern.
 */
package com.example.zyh.sxymiaocai.utils;

public class PhoneUtils {

    /**
     * 11位、1开头的手机号
     */
    public static boolean isPhoneNum(String phone) {
        // matches needs the whole string to fit: exactly eleven digits starting with 1; null gives
        // false.
        return phone != null && phone.matches("1\\d{10}");
    }
}
