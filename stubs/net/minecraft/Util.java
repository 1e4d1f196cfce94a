// Stand-in for the game's Util, not the real one.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Util {
    public static OS m_137581_() {
        return OS.LINUX;
    }

    public enum OS {
        LINUX;

        // What was asked to be opened; there is no desktop here.
        public final List<File> opened = new ArrayList<>();

        public void m_137644_(File file) {
            opened.add(file);
        }
    }
}
