/*
 * Concatenates list strings with a delimiter between neighbours, e.g. ["a","b","c"] with ", "
 * gives "a, b, c".
 */
package uk.daldetro.android.fasteroute.utils;

import java.util.List;

public abstract class Joiner {

    public static String join(List<String> stringArray, String delimiter){
        // An empty list returns null rather than an empty string.
        if(stringArray.size()==0){
            return null;
        }
        String joined = new String();
        boolean first = true;
        for(String s : stringArray){
            if(!first){
                joined += delimiter;
            }else{
                first = false;
            }
            joined += s;
        }
        return joined;
    }
}
