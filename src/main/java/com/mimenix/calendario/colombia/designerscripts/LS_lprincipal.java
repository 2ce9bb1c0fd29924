/*
 * Places mes and lista by screen shape: when height exceeds width, mes is centred on top and lista
 * fills the space below; otherwise, including a square, mes is vertically centred in the left half
 * and lista takes the right half.
 */
package com.mimenix.calendario.colombia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lprincipal {
public static void  LS_general(BA ba, android.view.View rootPanel, LayoutValues originalWidthAndHeight, 
    Map map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Portrait: month view on top, list below; landscape: month view left, list right
if (height*1d>width*1d) {
views.get("mes").vw.setLeft((int)(2*scale));
views.get("mes").vw.setTop((int)(2*scale));
// Height is the smaller of half the height and three quarters of the width, less 4 scaled units:
// 720x1280 at scale 2 gives 540 - 8 = 532.
if (width*0.75d>height*0.5d) {
views.get("mes").vw.setHeight((int)(height*0.5d-4*scale));
}else {
views.get("mes").vw.setHeight((int)(width*0.75d-4*scale));
}
views.get("mes").vw.setWidth((int)((views.get("mes").vw.getHeight() / (0.75d))-4*scale));
views.get("lista").vw.setLeft((int)(2*scale));
views.get("lista").vw.setTop((int)(views.get("mes").vw.getHeight()+4d*scale));
// Reads lista's top, so it must follow the setTop above.
views.get("lista").vw.setHeight((int)(height*1d-views.get("lista").vw.getTop()-2d*scale));
views.get("lista").vw.setWidth((int)(width*1d-3d*scale));
views.get("mes").vw.setLeft((int)(width*0.5d-(views.get("mes").vw.getWidth()/2)));
}else {
views.get("mes").vw.setWidth((int)(width*0.5d-4*scale));
views.get("mes").vw.setHeight((int)((views.get("mes").vw.getWidth()) * (0.75d)));
views.get("lista").vw.setTop((int)(0));
views.get("lista").vw.setLeft((int)(width*0.5d+1d*scale));
views.get("lista").vw.setWidth((int)(width*0.5d-3d*scale));
views.get("lista").vw.setHeight((int)(height*1d));
// At 1280x720 and scale 2, mes is 632x474 with top 360 - 237 = 123.
views.get("mes").vw.setTop((int)(height*0.5d-(views.get("mes").vw.getHeight()/2)));
views.get("mes").vw.setLeft((int)(width*0.25d-(views.get("mes").vw.getWidth()/2)));
}
}
}
