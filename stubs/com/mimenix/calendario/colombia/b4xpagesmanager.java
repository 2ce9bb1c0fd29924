// Stand-in for the B4XPages library's B4XPagesManager: hosts b4xmainpage in main and raises its B4XPage_* events.
package com.mimenix.calendario.colombia;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;
import java.util.ArrayList;

public class b4xpagesmanager {
    public static class _b4amenuitem {
        public boolean AddToBar;
        public B4XViewWrapper.B4XBitmapWrapper Bitmap;
        public String Tag;
    }

    public JavaObject _actionbar;
    public b4xmainpage _mainpage;
    public Activity activity;
    private AbsoluteLayout root;
    private final ArrayList<_b4amenuitem> menu = new ArrayList<>();
    private boolean created, visible;
    private int lastW, lastH, lastKb;

    // Puts the page's root panel in the activity (creating the page the first time).
    public void _initialize(BA ba, Activity act) throws Exception {
        activity = act;
        _actionbar = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), act.getActionBar());
        if (root == null) {
            root = new AbsoluteLayout(act);
            // Only the main page is created; B4XPagesManager also hosts pages added with
            // B4XPages.AddPage and switches between them with ShowPage.
            _mainpage = new b4xmainpage();
            _mainpage._initialize(ba);
        } else if (root.getParent() != null)
            ((AbsoluteLayout) root.getParent()).removeView(root);
        AbsoluteLayout content = new AbsoluteLayout(act);
        content.addView(root, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
        act.setContentView(content);
        lastW = lastH = 0;
        content.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l > 0 && b - t > 0 && (r - l != lastW || b - t != lastH)) {
                lastW = r - l;
                lastH = b - t;
                v.post(() -> sized(r - l, b - t));
            }
        });
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!created) return;
            Rect vis = new Rect();
            int[] loc = new int[2];
            content.getWindowVisibleDisplayFrame(vis);
            content.getLocationOnScreen(loc);
            int kb = Math.max(0, loc[1] + content.getHeight() - vis.bottom);
            if (Math.abs(kb - lastKb) > 100) {
                lastKb = kb;
                raise("B4XPage_KeyboardStateChanged", (float) kb);
            }
        });
    }

    private void sized(int w, int h) {
        root.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        if (created) {
            raise("B4XPage_Resize", w, h);
            return;
        }
        created = visible = true;
        raise("B4XPage_Created", AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), root));
        raise("B4XPage_Appear");
    }

    public Object raise(String event, Object... args) {
        return _mainpage.ba.raiseEvent(null, event, args);
    }

    public void onResume() {
        if (created && !visible) {
            visible = true;
            raise("B4XPage_Appear");
        }
    }

    public void onPause() {
        if (created && visible) {
            visible = false;
            raise("B4XPage_Disappear");
        }
    }

    // Back key or home button: the page decides; True closes the activity.
    public void closeRequest() {
        Object answer = created ? raise("B4XPage_CloseRequest") : null;
        if (answer == null) {
            activity.finish();
            return;
        }
        Common.WaitFor("complete", _mainpage.ba, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                if (Boolean.TRUE.equals(result[0])) activity.finish();
            }
        }, answer);
    }

    public _b4amenuitem _addmenuitem(String tag) {
        _b4amenuitem mi = new _b4amenuitem();
        mi.Tag = tag;
        menu.add(mi);
        activity.invalidateOptionsMenu();
        return mi;
    }

    public void createMenu(Menu m) {
        for (int i = 0; i < menu.size(); i++) {
            _b4amenuitem mi = menu.get(i);
            MenuItem it = m.add(0, i, i, mi.Tag);
            if (mi.Bitmap != null && mi.Bitmap.IsInitialized())
                it.setIcon(new BitmapDrawable(activity.getResources(), (android.graphics.Bitmap) mi.Bitmap.getObject()));
            if (mi.AddToBar) it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public boolean menuClick(int id) {
        if (id < 0 || id >= menu.size()) return false;
        raise("B4XPage_MenuClick", menu.get(id).Tag);
        return true;
    }
}
