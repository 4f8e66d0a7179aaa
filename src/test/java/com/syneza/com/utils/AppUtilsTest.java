/*
 * Pins the money formatters: formatPrice reads cents and prints them as dollars with no sign (1387
 * gives "13.87"). formatCentsAsDollars does the same with a dollar sign, formatDollars takes
 * dollars, and centsToDollars divides by 100.
 */
package com.syneza.com.utils;

import static org.junit.Assert.assertEquals;

import com.syneza.com.AppTest;

import org.junit.Test;

public class AppUtilsTest extends AppTest {

    @Test
    public void moneyIsShownInDollarsFromCentsOrDollars() {
        assertEquals("13.87", AppUtils.formatPrice(1387f));
        // Zero still gets two decimals.
        assertEquals("0.00", AppUtils.formatPrice(0f));
        assertEquals("$15.26", AppUtils.formatCentsAsDollars(1526f));
        assertEquals("$0.50", AppUtils.formatCentsAsDollars(50f));
        assertEquals("$4.50", AppUtils.formatDollars(4.5f));
        assertEquals("$12.00", AppUtils.formatDollars(12f));
        assertEquals(4.99f, AppUtils.centsToDollars(499f), 0f);
        assertEquals(0f, AppUtils.centsToDollars(0f), 0f);
    }
}
