/*
 * Plays moves on the board through the same entry point a player uses. open starts the game and
 * presses the menu button for a mode, and board replaces the starting pieces with a chosen layout.
 * tap sends a touch at a point's position to LevelScreen.touchDown, and side reads back which side
 * holds a point, or -1 when it is empty.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LevelScreenTest {
    LevelScreen level;

    /**
     * Opens the board with the menu's button for that mode, as a player does.
     */
    void open(String modeButton) throws Exception {
        MainMenuScreen menu = (MainMenuScreen) Headless.startGame().getScreen();
        // "play" opens a game against the computer and "user" a game for two players on one
        // device.
        Headless.tapButton(menu.stage, modeButton);
        level = (LevelScreen) SholoGame.instance.getScreen();
    }

    /**
     * Empties the board, then puts pieces given as row, column and side.
     */
    void board(int... pieces) {
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 5; column++) {
                if (level.pieces[row][column] != null) {
                    // Removing the old pieces from the stage as well keeps their images from
                    // staying on screen.
                    level.pieces[row][column].remove();
                    level.pieces[row][column] = null;
                }
            }
        }
        for (int i = 0; i < pieces.length; i += 3) {
            // Each triple of row, column and side becomes one piece. It is drawn at 0,0 because
            // the tests only read the grid.
            level.pieces[pieces[i]][pieces[i + 1]] = new GameButton(UiHelper.loadTexture("image/piece.png", level.assets), level.boardGroup, Color.WHITE, pieces[i], pieces[i + 1], pieces[i + 2], pieces[i + 2], 0, 0, 80, 80, 1, true, Touchable.disabled);
        }
    }

    void tap(int row, int column) {
        // Converts the point's stage position into screen coordinates, so touchDown's inversion
        // lands exactly on that point. The touch goes straight to the screen, not through the
        // stage.
        Vector2 screen = level.stage.stageToScreenCoordinates(new Vector2(LevelScreen.xOf(column), LevelScreen.yOf(row)));
        level.touchDown((int) screen.x, (int) screen.y, 0, 0);
    }

    int side(int row, int column) {
        GameButton piece = level.pieces[row][column];
        return piece == null ? -1 : piece.index;
    }

    @Test
    public void stepsAlongALineAndRefusesOtherMoves() throws Exception {
        open("user");
        tap(5, 2);
        // 4,1 is not on any line through 5,2, so the diagonal step is refused.
        tap(4, 1);
        assertEquals(0, side(5, 2));
        assertEquals(-1, side(4, 1));
        // Side 1 tries to move during side 0's turn, and nothing happens.
        tap(3, 0);
        tap(4, 0);
        assertEquals(1, side(3, 0));
        // 5,0 is occupied, so tapping it chooses that piece in place of 6,0 rather than moving.
        tap(6, 0);
        tap(5, 0);
        assertEquals(0, side(6, 0));

        // The piece on 5,0, now chosen, steps to 4,0 and the turn passes to side 1.
        tap(4, 0);
        assertEquals(-1, side(5, 0));
        GameButton moved = level.pieces[4][0];
        assertTrue(moved.row == 4 && moved.column == 0);
        assertEquals(1, level.turn);
        // 3,0 could jump 4,0 to land on 5,0, but tapping the occupied 4,0 is not a move, so the
        // board and the turn stay as they were.
        tap(3, 0);
        tap(4, 0);
        assertSame(moved, level.pieces[4][0]);
        assertEquals(1, level.turn);
    }

    @Test
    public void jumpTakesAPieceAndKeepsTheTurnWhileItCanJumpAgain() throws Exception {
        open("user");
        // Side 0 on 6,2 and 8,0; side 1 on 5,2, 3,2 and 0,0, which keeps side 1 able to move after
        // it loses two pieces.
        board(6, 2, 0, 8, 0, 0, 5, 2, 1, 3, 2, 1, 0, 0, 1);
        tap(6, 2);
        tap(4, 2);
        assertEquals(-1, side(5, 2));
        assertEquals(0, side(4, 2));
        assertEquals(0, level.turn);
        // During the chain, tapping another own piece or an empty point one step away is refused;
        // only the jump over 3,2 to 2,2 is taken.
        tap(8, 0);
        tap(4, 1);
        assertEquals(-1, side(4, 1));
        tap(2, 2);
        assertEquals(-1, side(3, 2));
        assertEquals(0, side(2, 2));
        assertEquals(1, level.turn);
    }

    @Test
    public void computerTakesItsJump() throws Exception {
        open("play");
        // Side 0 steps 8,4 to 7,3. The computer then has a step with 0,0 and a jump from 3,2 over
        // 4,2, and it must take the jump.
        board(4, 2, 0, 8, 4, 0, 3, 2, 1, 0, 0, 1);
        tap(8, 4);
        tap(7, 3);
        assertEquals(1, level.turn);
        // One second of render fires the move queued 0.6 s ahead.
        level.render(1);
        assertEquals(-1, side(4, 2));
        assertEquals(1, side(5, 2));
        assertEquals(0, level.turn);
    }

    @Test
    public void aSideWithNoPieceOrNoMoveLoses() throws Exception {
        open("user");
        // After 8,0 steps to 7,1, side 1's only piece on 0,0 has both lines blocked: 0,2 then 0,4,
        // and 1,1 then 2,2, are all held by side 0. Side 1 still has a piece but cannot move.
        board(8, 0, 0, 0, 2, 0, 0, 4, 0, 1, 1, 0, 2, 2, 0, 0, 0, 1);
        tap(8, 0);
        tap(7, 1);
        assertTrue(level.over);

        open("user");
        // The jump from 5,2 over 4,2 takes side 1's last piece, so in two-player mode Orange wins.
        board(5, 2, 0, 4, 2, 1);
        tap(5, 2);
        tap(3, 2);
        assertTrue(level.over);
        assertEquals("Orange won! Tap to go on", level.turnLabel.getText().toString());
        tap(0, 0);
        assertTrue(SholoGame.instance.getScreen() instanceof MainMenuScreen);
    }
}
