/*
 * Keeps process-wide UI state in static fields: the text sizes used by a size dialog, the colour
 * names of the checked English and Urdu radio options, and a boolean list-item flag, each read and
 * written through a static getter and setter. It also reports whether a given package is installed
 * by asking the PackageManager. Nothing is persisted, so every value returns to its initial one
 * when the process restarts.
 */
package com.fennelix.surahapps.utility;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    private static int arabicTextSizeDialog = 30;
    private static int englishTextSizeDialog = 20;
    private static int urduTextSizeDialog = 30;
    /**
     * These are plain colour names rather than hex codes; white and brown are what callers get
     * before any setter runs.
     */
    private static String colorEnglishRadioChecked = "white";
    private static String colorUrduRadioChecked = "brown";

    private static int ARABIC_TEXT_SIZE;
    private static int ENGLISH_TEXT_SIZE;
    private static int URDU_TEXT_SIZE;

    private static String ARABIC_TEXT_COLOR;
    private static String ENGLISH_TEXT_COLOR;
    private static String URDU_TEXT_COLOR;
    private static int BACKGROUND_COLOR;

    /**
     * Starts false, the default for a boolean field, until setListItemCondition is called.
     */
    private static boolean listItemCondition;

    public static String getColorEnglishRadioChecked() {
        return colorEnglishRadioChecked;
    }

    public static void setColorEnglishRadioChecked(String colorEnglishRadioChecked) {
        Utils.colorEnglishRadioChecked = colorEnglishRadioChecked;
    }

    public static String getColorUrduRadioChecked() {
        return colorUrduRadioChecked;
    }

    public static void setColorUrduRadioChecked(String colorUrduRadioChecked) {
        Utils.colorUrduRadioChecked = colorUrduRadioChecked;
    }

    public static int getArabicTextSizeDialog() {
        return arabicTextSizeDialog;
    }

    public static void setArabicTextSizeDialog(int arabicTextSizeDialog) {
        Utils.arabicTextSizeDialog = arabicTextSizeDialog;
    }

    public static int getEnglishTextSizeDialog() {
        return englishTextSizeDialog;
    }

    public static void setEnglishTextSizeDialog(int englishTextSizeDialog) {
        Utils.englishTextSizeDialog = englishTextSizeDialog;
    }

    public static int getUrduTextSizeDialog() {
        return urduTextSizeDialog;
    }

    public static void setUrduTextSizeDialog(int urduTextSizeDialog) {
        Utils.urduTextSizeDialog = urduTextSizeDialog;
    }

    public Utils(){

    }

    public static boolean isListItemCondition() {
        return listItemCondition;
    }

    public static void setListItemCondition(boolean listItemCondition) {
        Utils.listItemCondition = listItemCondition;
    }

    /**
     * The uri argument is looked up as a package name; getPackageInfo throws NameNotFoundException
     * when no such package is installed, so the result is true only if the lookup returns without
     * that exception. The GET_ACTIVITIES flag only widens what the lookup returns, and that
     * returned data is discarded here.
     */
    public static boolean appInstalledOrNot(String uri, Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
