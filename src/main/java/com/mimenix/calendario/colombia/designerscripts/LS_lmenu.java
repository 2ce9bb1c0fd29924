/*
 * Sets the layout builder's scale rate to 0.3 and then applies that scaling to every view in the
 * map, with no per-view positioning.
 */
package com.mimenix.calendario.colombia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lmenu {
public static void  LS_general(BA ba, android.view.View rootPanel, LayoutValues originalWidthAndHeight, 
    Map map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
