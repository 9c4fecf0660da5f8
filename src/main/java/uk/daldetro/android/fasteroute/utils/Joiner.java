package uk.daldetro.android.fasteroute.utils;

import java.util.List;

public abstract class Joiner {

    /**
     * An empty list returns null, not "", and a null list throws. Null elements appear as "null".
     * Example: ["a","b"] with ", " gives "a, b".
     */
    public static String join(List<String> stringArray, String delimiter){
        if(stringArray.size()==0){
            return null;
        }
        String fromFile = new String();
        boolean first = true;
        for(String s : stringArray){
            if(!first){
                fromFile += delimiter;
            }else{
                first = false;
            }
            fromFile += s;
        }
        return fromFile;
    }
}
