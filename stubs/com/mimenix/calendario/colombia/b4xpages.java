// Stand-in for the B4XPages library's code module (b4xpages): access to the page manager that main hosts.
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.BA;

public class b4xpages {
    public static b4xmainpage _mainpage(BA ba) {
        return _getmanager(ba)._mainpage;
    }

    public static b4xpagesmanager _getmanager(BA ba) {
        return main._pagesmanager;
    }

    /**
     * Ignores page; items always belong to the main page.
     */
    public static b4xpagesmanager._b4amenuitem _addmenuitem(BA ba, Object page, String tag) {
        return _getmanager(ba)._addmenuitem(tag);
    }
}
