/*
 * Holds the language code the portal fragments read to choose their address.
 */
package com.evvolia.kpmapp;

public class Constants {

    public static String isLang = "hi";


}
