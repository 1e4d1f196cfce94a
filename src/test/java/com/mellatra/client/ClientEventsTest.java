/*
 * Drives the client side through the host. It covers the folder buttons on the title and world
 * screens and which buttons each screen gets. It also covers the HUD options screen, which saves
 * on every click, and the HUD lines: their corner, the wrapping of the time and when they are
 * hidden.
 */
package com.mellatra.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mellatra.ModTest;
import com.mellatra.config.BmuClientConfig;

import java.io.File;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.sounds.SoundEvents;
import org.junit.jupiter.api.Test;

class ClientEventsTest extends ModTest {
    @Test
    void folderButtonsCreateAndOpenTheirFolderWithAClick() {
        open(new TitleScreen());
        assertEquals(List.of("Open resourcepacks", "Open mods", "Open logs", "Open screenshots"), labels());
        click("Open mods");
        assertTrue(new File(gameDirectory, "mods").isDirectory());
        // The last opened entry is checked because the list is not cleared between clicks here.
        assertEquals(new File(gameDirectory, "mods"), Util.m_137581_().opened.get(Util.m_137581_().opened.size() - 1));
        // The click also plays a sound, which is the first one recorded.
        assertSame(SoundEvents.f_12490_, host.minecraft.m_91106_().played.get(0).sound());

        open(new SelectWorldScreen(new TitleScreen()));
        click("Open saves folder");
        assertTrue(new File(gameDirectory, "saves").isDirectory());
    }

    @Test
    void eachScreenGetsOnlyItsOwnButtons() {
        // Each screen type gets its own set of buttons, and none appears on another type.
        open(new PauseScreen(true));
        assertEquals(List.of("Clear", "Rain", "Storm", "Day", "Noon", "Afternoon", "Night", "Midnight"), labels());
        open(host.screen("inventory"));
        assertEquals(List.of("Sort", "Stack", "Deposit"), labels());
        open(new OptionsScreen(null, host.minecraft.f_91066_));
        assertEquals(List.of("BMU HUD"), labels());
        click("BMU HUD");
        // The HUD options screen has seven buttons. Coordinates is first and Position sixth, as
        // the next test relies on.
        assertEquals(7, labels().size());
    }

    @Test
    void hudOptionsAreSavedAtOnceAndDoneAndEscReturn() {
        OptionsScreen options = new OptionsScreen(null, host.minecraft.f_91066_);
        open(options);
        click("BMU HUD");
        click("Coordinates");
        click("Position");
        assertEquals(List.of("Coordinates: OFF", "Position: Top right"), List.of(labels().get(0), labels().get(5)));
        // Set back by hand before load, so reading OFF afterwards proves that the click saved to
        // the file.
        BmuClientConfig.showCoordinates = true;
        BmuClientConfig.load();
        assertFalse(BmuClientConfig.showCoordinates);
        assertEquals(BmuClientConfig.Position.TOP_RIGHT, BmuClientConfig.position);

        // Done and Esc both return to the same OptionsScreen object that opened the HUD options.
        click("Done");
        assertSame(options, host.minecraft.screen);
        click("BMU HUD");
        host.minecraft.screen.m_7379_();
        assertSame(options, host.minecraft.screen);
    }

    @Test
    void hudShowsEveryLineTopLeft() {
        // Expects x of -2.5 shown as -3, so the value is floored rather than rounded. Yaw 180
        // reads as North, and the lines step 11 pixels down from 8,8.
        host.player.m_8999_(level("overworld"), -2.5, 64, 7, 180, 0);
        assertEquals(List.of("text 'XYZ -3 / 64 / 7' at 8,8", "text 'Direction North' at 8,19", "text 'Biome plains' at 8,30",
                "text 'Time 0' at 8,41", "text 'FPS 0' at 8,52"), hud());
    }

    @Test
    void hudLinesFollowTheTogglesAndTheCornerThePosition() {
        BmuClientConfig.showCoordinates = false;
        BmuClientConfig.showDirection = false;
        BmuClientConfig.showBiome = false;
        BmuClientConfig.position = BmuClientConfig.Position.TOP_RIGHT;
        // Only enabled lines are drawn, with no gaps between them. The other corners move the
        // whole block and keep the same 11-pixel step.
        assertEquals(List.of("text 'Time 0' at 276,8", "text 'FPS 0' at 276,19"), hud());
        BmuClientConfig.position = BmuClientConfig.Position.BOTTOM_LEFT;
        assertEquals(List.of("text 'Time 0' at 8,210", "text 'FPS 0' at 8,221"), hud());
    }

    @Test
    void hudWrapsTheTimeAndSpacesTheBiome() {
        host.player.m_8999_(level("the_nether"), 0, 64, 0, 0, 0);
        host.minecraft.f_91073_ = level("the_nether");
        level("the_nether").m_8615_(30000);
        // Time 30000 shows as 6000, the remainder after 24000, and the underscore in the biome id
        // shows as a space.
        assertEquals(List.of("text 'Biome nether wastes' at 8,30", "text 'Time 6000' at 8,41"), hud().subList(2, 4));
    }

    @Test
    void hudDrawsNothingWhileHiddenOrWithoutALevel() {
        // Either the hidden flag or a null client level makes the frame empty.
        host.minecraft.f_91066_.f_92062_ = true;
        assertTrue(hud().isEmpty());
        host.minecraft.f_91066_.f_92062_ = false;
        host.minecraft.f_91073_ = null;
        assertTrue(hud().isEmpty());
    }
}
