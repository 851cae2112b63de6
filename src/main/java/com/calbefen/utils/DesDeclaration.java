/*
 * Declares two string getters whose bodies are native methods.
 */
package com.calbefen.utils;

public class DesDeclaration {

    public DesDeclaration(){

    }

    public native String getK();
    public native String getAppKey();

}
