package com.melbera.util;

/** Card number check. */
public class CheckValidation {

    /** Whether number passes the Luhn checksum that card numbers carry in their last digit. */
    public static boolean isValid(long number) {
        int sum = 0;
        boolean doubled = false;
        // Digits are taken right to left, so the check digit is never doubled; for example,
        // 79927398713 sums to 70 and passes.
        for (long rest = number; rest > 0; rest /= 10) {
            int digit = (int) (rest % 10);
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // Zero and negative numbers fail, since the loop never runs for them; leading zeros cannot
        // be held in a long.
        return number > 0 && sum % 10 == 0;
    }
}
