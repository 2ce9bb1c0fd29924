// Stand-in for the B4A runtime's activity-result callback (anywheresoftware.b4a.IOnActivityResult).
package anywheresoftware.b4a;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, android.content.Intent intent);
}
