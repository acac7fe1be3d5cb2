/*
 * Holds preference key strings and dialog id numbers as static members, so other code can read
 * them without creating an instance.
 */
package com.welsano.muslim.Util;

public class Constants {
	/**
	 * These keys lack final, so any code can reassign them; the dialog ids below are final.
	 */
	public static String KEY_TEXT_SIZE_PREF = "textSizePref";
	public static String KEY_TEXT_COLOR_PREF = "textColorPref";
	public static String KEY_ABOUT_PREF = "aboutPref";
	public static String KEY_TERMS_PREF = "termsPref";
	public static String KEY_TELL_FRIEND_PREF = "tellFriendPref";
	public static final int DIALOG_FAVOURITE_NAME_ID = 1;
	public static final int DIALOG_NAME_DETAIL_ID = 2;

}
