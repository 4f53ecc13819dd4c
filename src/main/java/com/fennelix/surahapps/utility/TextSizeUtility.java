/*
 * Holds app-wide display settings in static fields: text sizes for Arabic, English and Urdu text,
 * and colours for English and Urdu text. Every getter, setter and constructor reads or writes the
 * same shared values, so a change made anywhere is seen by every later reader in the process.
 */
package com.fennelix.surahapps.utility;

import java.io.Serializable;

public class TextSizeUtility implements Serializable {

    private static int arabicTextSize = 30;
    private static int englishTextSize = 20;
    private static int urduTextSize = 30;
    /**
     * Colours here are hex strings in #RRGGBB form, unlike the colour names kept in Utils.
     */
    private static String englishColor = "#36FF00";
    private static String urduColor = "#fbbb1a";

    public static String getEnglishColor() {
        return englishColor;
    }

    public static void setEnglishColor(String englishColor) {
        TextSizeUtility.englishColor = englishColor;
    }

    public static String getUrduColor() {
        return urduColor;
    }

    public static void setUrduColor(String urduColor) {
        TextSizeUtility.urduColor = urduColor;
    }

    public TextSizeUtility() {
    }

    /**
     * Overwrites the three shared sizes for every caller, not just for the new object; e.g. new
     * TextSizeUtility(24, 18, 24) makes getArabicTextSize() return 24 from then on.
     */
    public TextSizeUtility(int arabicTextSize, int englishTextSize, int urduTextSize) {
        TextSizeUtility.arabicTextSize = arabicTextSize;
        TextSizeUtility.englishTextSize = englishTextSize;
        TextSizeUtility.urduTextSize = urduTextSize;
    }

    public static int getArabicTextSize() {
        return arabicTextSize;
    }

    public static void setArabicTextSize(int arabicTextSize) {
        TextSizeUtility.arabicTextSize = arabicTextSize;
    }

    public static int getEnglishTextSize() {
        return englishTextSize;
    }

    public static void setEnglishTextSize(int englishTextSize) {
        TextSizeUtility.englishTextSize = englishTextSize;
    }

    public static int getUrduTextSize() {
        return urduTextSize;
    }

    public static void setUrduTextSize(int urduTextSize) {
        TextSizeUtility.urduTextSize = urduTextSize;
    }
}
