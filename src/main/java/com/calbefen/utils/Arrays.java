package com.calbefen.utils;

public class Arrays {
    public Arrays(){}

    public static boolean contain(Object[] origin, Object cmp_o){
        if(origin == null || origin.length == 0) return false;

        for(Object o : origin){
            if(o.equals(cmp_o)) return true;
        }
        return false;
    }
}
