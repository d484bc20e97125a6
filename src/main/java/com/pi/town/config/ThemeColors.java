/*
 * Holds a mutable global enabled flag and two constant colours, built with Color.rgb, for text and
 * accent.
 */
package com.pi.town.config;

import android.graphics.Color;

public class ThemeColors {

    public static boolean enabled = false;
	
    public static final int textColor = Color.rgb(0x33, 0x33, 0x33);
    public static final int accentColor = Color.rgb(0xff, 0xd9, 0x46);

}
