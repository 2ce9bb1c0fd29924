/*
 * Centres pnlbotones and fits pnlborde and txtnota into the height pnlbotones leaves and the width
 * minus scaled margins.
 */
package com.mimenix.calendario.colombia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lnota {
public static void  LS_general(BA ba, android.view.View rootPanel, LayoutValues originalWidthAndHeight, 
    Map map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlbotones").vw.setLeft((int)(width*0.5d-(views.get("pnlbotones").vw.getWidth()/2)));
views.get("pnlborde").vw.setHeight((int)(height*1d-(views.get("pnlbotones").vw.getHeight())));
// The 4 is subtracted unscaled, so txtnota stays 4 pixels shorter than pnlborde.
views.get("txtnota").vw.setHeight((int)(height*1d-(views.get("pnlbotones").vw.getHeight())-4d));
// Example: width 480 and scale 1.5 give pnlborde 462 and txtnota 450.
views.get("pnlborde").vw.setWidth((int)(width*1d-12d*scale));
views.get("txtnota").vw.setWidth((int)(width*1d-20d*scale));
}
}
