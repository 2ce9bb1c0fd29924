/*
 * Horizontally centres lblimg and lblagregar and puts lblcal and lblhab at 20% and 80% of the
 * width, subtracting half each view's current width from the target x.
 */
package com.mimenix.calendario.colombia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_itemagregar {
public static void  LS_general(BA ba, android.view.View rootPanel, LayoutValues originalWidthAndHeight, 
    Map map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Example: width 400 and view width 100 give left 200 - 50 = 150; the halving uses integer
// division.
views.get("lblimg").vw.setLeft((int)(width*0.5d-(views.get("lblimg").vw.getWidth()/2)));
views.get("lblagregar").vw.setLeft((int)(width*0.5d-(views.get("lblagregar").vw.getWidth()/2)));
views.get("lblcal").vw.setLeft((int)(width*0.2d-(views.get("lblcal").vw.getWidth()/2)));
views.get("lblhab").vw.setLeft((int)(width*0.8d-(views.get("lblhab").vw.getWidth()/2)));
}
}
