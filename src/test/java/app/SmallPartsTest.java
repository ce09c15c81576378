package app;

import static org.junit.Assert.*;

import app.files.FileOptions;
import app.plugin.EmptyPlugin;
import app.view.ViewStateA;
import app.view.ViewStateB;
import app.work.ProcessNameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.FlutterEngine;
import state.ViewStateBase;

/**
 * Touches each small part once: the option list is empty, the process name is fixed, and an engine
 * is destroyed after taking a plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    @Test
    public void smallPiecesWork() {
        assertEquals(0, FileOptions.options.length);
        assertEquals("com.talvora.metex", ProcessNameHelper.instance.currentProcessName());
        FlutterEngine engine = new FlutterEngine();
        engine.addPlugin(new EmptyPlugin());
        engine.destroy();
        ViewStateBase[] states = {new ViewStateA(), new ViewStateB()};
        assertEquals(2, states.length);
    }
}
