// Stand-in for the B4A runtime's EditText wrapper (anywheresoftware.b4a.objects.EditTextWrapper).
package anywheresoftware.b4a.objects;

/**
 * Adds nothing to LabelWrapper in this stub, unlike B4A's EditText, which adds Hint, InputType and
 * more.
 */
public class EditTextWrapper extends LabelWrapper {
}
