// Stand-in for the B4A runtime's Colors constants (anywheresoftware.b4a.keywords.constants.Colors).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    /**
     * B4A's Colors also has Red, Green, Blue, ARGB and more.
     */
    public static final int White = Color.WHITE, Black = Color.BLACK, LightGray = Color.LTGRAY, Transparent = Color.TRANSPARENT;

    public static int RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
}
