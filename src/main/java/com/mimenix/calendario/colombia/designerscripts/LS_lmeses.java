/*
 * Only scales: the rate is set to 0.3 before scaleAll so the call uses it, and no view is moved or
 * resized individually here.
 */
package com.mimenix.calendario.colombia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lmeses {
public static void  LS_general(BA ba, android.view.View rootPanel, LayoutValues originalWidthAndHeight, 
    Map map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
