/*
 * Pins the wording and rounding of Distances.distanceAwayMessage on both sides of the 850-metre
 * switch from metres to miles.
 */
package uk.daldetro.android.fasteroute.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DistancesTest {

    /**
     * Below 100 metres the value rounds to whole metres with a floor of 10. From 100 metres it
     * goes down to a multiple of ten, so 347 gives 340. 850 metres is 0.53 miles, shown as 0.5.
     */
    @Test
    public void metresUpTo850ThenMiles() {
        assertEquals("10 metres away", Distances.distanceAwayMessage(0));
        assertEquals("10 metres away", Distances.distanceAwayMessage(9.9));
        assertEquals("58 metres away", Distances.distanceAwayMessage(57.6));
        assertEquals("100 metres away", Distances.distanceAwayMessage(100));
        assertEquals("340 metres away", Distances.distanceAwayMessage(347));
        assertEquals("840 metres away", Distances.distanceAwayMessage(849.9));
        assertEquals("0.5 miles away", Distances.distanceAwayMessage(850));
    }

    @Test
    public void milesTakeOneDecimalBelowTenAndTheSingularOnlyForOne() {
        assertEquals("0.9 miles away", Distances.distanceAwayMessage(1500));
        // 1609 m is 0.9998 miles, which rounds to 1 and so takes the singular form with no
        // decimal. 16100 m is just over 10 miles and drops the decimal.
        assertEquals("1 mile away", Distances.distanceAwayMessage(1609));
        assertEquals("1.1 miles away", Distances.distanceAwayMessage(1770));
        assertEquals("9.9 miles away", Distances.distanceAwayMessage(15932));
        assertEquals("10 miles away", Distances.distanceAwayMessage(16100));
        assertEquals("12 miles away", Distances.distanceAwayMessage(20000));
    }
}
