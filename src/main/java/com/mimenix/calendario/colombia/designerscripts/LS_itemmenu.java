/*
 * Stretches lblmenu to the full layout width minus a margin of 48 scaled units.
 */
package com.mimenix.calendario.colombia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_itemmenu {
public static void  LS_general(BA ba, android.view.View rootPanel, LayoutValues originalWidthAndHeight, 
    Map map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Example: width 720 and scale 2 give 720 - 96 = 624.
views.get("lblmenu").vw.setWidth((int)(width*1d-48d*scale));
}
}
