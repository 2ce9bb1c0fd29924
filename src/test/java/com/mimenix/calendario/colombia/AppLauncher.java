package com.mimenix.calendario.colombia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command: mvn -q test -Dtest=AppLauncher. Not a test; plain mvn test skips it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "es-rCO-w400dp-h780dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppHarness app = new AppHarness();
        app.start();
        app.saveScreen("target/screen.png");
        System.out.println("Title: " + app.title());
        for (String item : AppHarness.listItems())
            System.out.println("Item: " + item);
        System.out.println("Screen saved as target/screen.png");
    }
}
