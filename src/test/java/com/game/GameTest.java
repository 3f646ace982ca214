/*
 * Runs the whole game headlessly. One test goes from loading through the menu's play button to the
 * board and back again with Escape, checking the starting layout on the way. The other saves
 * preferences on pause and reads them back on the next start.
 */
package com.game;

import com.badlogic.gdx.Input;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameTest {
    @Test
    public void loadingOpensMenuWhosePlayButtonOpensTheBoardThatBackLeaves() throws Exception {
        SholoGame game = Headless.startGame();
        MainMenuScreen menu = (MainMenuScreen) game.getScreen();
        Headless.tapButton(menu.stage, "play");

        LevelScreen level = (LevelScreen) game.getScreen();
        assertEquals(0, SholoGame.mode);
        // 4 is the scale LevelScreen passes when it builds the turn label.
        assertEquals(4, level.turnLabel.getFontScaleX(), 0);
        int[] count = new int[2];
        for (GameButton[] row : level.pieces) {
            for (GameButton piece : row) {
                if (piece != null) {
                    count[piece.index]++;
                    // Side 0 must start on rows 5 to 8 and side 1 on rows 0 to 3.
                    assertTrue(piece.index == 0 ? piece.row >= 5 : piece.row <= 3);
                }
            }
        }
        assertArrayEquals(new int[]{16, 16}, count);

        level.keyDown(Input.Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void pauseSavesPrefsThatTheNextStartReads() throws Exception {
        SholoGame game = Headless.startGame();
        SholoGame.openLevel = 3;
        SholoGame.coins = 55;
        SholoGame.musicOff = true;
        SholoGame.soundOff = true;
        game.pause();
        // Zeroes the statics, so the values seen after the restart can only have come from the
        // saved preferences.
        SholoGame.openLevel = SholoGame.coins = 0;
        SholoGame.musicOff = SholoGame.soundOff = false;

        game = Headless.startGame();
        assertEquals(3, SholoGame.openLevel);
        assertEquals(55, SholoGame.coins);
        assertTrue(SholoGame.musicOff && SholoGame.soundOff);

        // Turns music and sound back on and saves that, so later tests do not start with them off.
        SholoGame.musicOff = SholoGame.soundOff = false;
        game.savePrefs();
    }
}
