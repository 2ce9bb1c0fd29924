// Stand-in for the B4A runtime's device layout values (anywheresoftware.b4a.keywords.LayoutValues).
package anywheresoftware.b4a.keywords;

/**
 * B4A's LayoutValues also reports ApproximateScreenSize.
 */
public class LayoutValues {
    public float Scale;
    public int Width, Height;
}
