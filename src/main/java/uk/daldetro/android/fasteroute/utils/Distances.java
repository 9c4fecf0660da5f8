/*
 * Formats a distance in metres as a short "away" message, in metres below 850 and in miles from
 * there up.
 */
package uk.daldetro.android.fasteroute.utils;

import java.text.DecimalFormat;

public abstract class Distances {

    public static String distanceAwayMessage(double meters) {
        StringBuilder message = new StringBuilder();
        // Below 10 m the text is fixed at "10". From 10 to under 100 the value is rounded to a
        // whole number. From 100 up it is cut down to a multiple of ten, so 347 becomes "340
        // metres away".
        if (meters < 850) {
            if (meters < 10) {
                message.append("10");
            }
            else if (meters<100){
                DecimalFormat decimalFormat = new DecimalFormat("#");
                message.append(decimalFormat.format(meters));
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                meters -= meters % 10;
                message.append(decimalFormat.format(meters));
            }
            message.append(" metres away");
        } else {
            // Converts at about 0.000621 miles per metre: 2000 m gives "1.2 miles away", and 1609
            // m rounds to "1", which takes the singular "mile"; from 10 miles up whole miles are
            // shown.
            double miles = meters * 0.00062137;
            if (miles < 10) {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String milesMessage = decimalFormat.format(miles);
                message.append(milesMessage);
                if (milesMessage.equals("1")) {
                    message.append(" mile away");
                } else {
                    message.append(" miles away");
                }
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#");
                message.append(decimalFormat.format(miles));
                message.append(" miles away");
            }
        }
        return message.toString();
    }
}
