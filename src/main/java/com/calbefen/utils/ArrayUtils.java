/*
 * Linear search comparing each entry with equals; a null or empty array gives false.
 */
package com.calbefen.utils;

public class ArrayUtils {
    public ArrayUtils(){}

    public static boolean contains(Object[] array, Object element){
        if(array == null || array.length == 0) return false;

        for(Object o : array){
            if(o.equals(element)) return true;
        }
        return false;
    }
}
