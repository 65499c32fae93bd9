/*
 * Holds shared constants: preference names, animation durations in milliseconds, and YoYo
 * techniques for buttons, menus and input errors.
 */
package com.jaltanex.TransportManagement.WebConfig;

import com.daimajia.androidanimations.library.Techniques;

/**
 * This class is use to keep important constants .
 */
public class AppConfig {
    /**
     * Callers use toString() of these names as the preference file and key names, so renaming one
     * changes where data is stored.
     */
    public enum Preferences{
        USER_DETAILS, GCM_TOKEN, REGISTRATION_COMPLETE
    }
    public static long ANIMATION_DURATION = 500;
    public static Techniques BUTTON_ANIMATION = Techniques.StandUp;
    public static Techniques BUTTON_LIKE_ANIMATION = Techniques.ZoomIn;
    public static long ANIMATION_DURATION_LISTITEM = 500;
    public static Techniques MENU_BUTTON_ANIMATION = Techniques.Flash;
    public static Techniques INPUT_FIELD_ERROR_ANIMATION = Techniques.Shake;
}
