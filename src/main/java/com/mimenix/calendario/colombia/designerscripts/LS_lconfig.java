/*
 * Centres mesconfig horizontally and gives it the height that pnlconfig leaves, so pnlconfig's
 * height must already be set when this runs.
 */
package com.mimenix.calendario.colombia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lconfig {
public static void  LS_general(BA ba, android.view.View rootPanel, LayoutValues originalWidthAndHeight, 
    Map map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("mesconfig").vw.setLeft((int)(width*0.5d-(views.get("mesconfig").vw.getWidth()/2)));
// Example: height 800 with pnlconfig 120 tall gives 680.
views.get("mesconfig").vw.setHeight((int)(height*1d-(views.get("pnlconfig").vw.getHeight())));
}
}
