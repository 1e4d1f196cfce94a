// Stand-in for Forge's ScreenEvent, not the real one.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent {
    public static class Init {
        public static class Post extends Event {
            private final Screen screen;

            public Post(Screen screen) {
                this.screen = screen;
            }

            public Screen getScreen() {
                return screen;
            }

            public void addListener(Button widget) {
                screen.widgets.add(widget);
            }
        }
    }
}
