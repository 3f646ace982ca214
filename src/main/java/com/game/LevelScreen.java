/*
 * Plays one game on the 720x1280 stage. show draws the lines and points from LINES, sets out both
 * sides' pieces and takes input. touchDown turns a tap into a point, and tap either chooses a
 * piece or passes a legal destination to move. move updates the pieces grid, takes any jumped
 * piece, and then either keeps the turn for a further jump or passes it, ending the game when the
 * next side cannot move. In mode 0 the computer's turns are queued as delayed actions on
 * boardGroup, so they run inside stage.act during render. turn, chosen, jumping and over carry the
 * state between taps.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

/**
 * The board: 9 rows by 5 columns, a square of 5 by 5 (rows 2 to 6) with a triangle of 6 points above
 * and below. The first side starts on rows 5 to 8, the second on rows 0 to 3. In SholoGame.mode 0 the
 * computer plays the second side; in mode 1 two players share the device.
 */
public class LevelScreen extends InputAdapter implements Screen {
    /**
     * Each string is one straight line of the board, its points in order as row and column digits. A
     * piece steps to the next point on a line, or jumps over an opposing piece to the one after it.
     */
    static final String[] LINES = {"000204", "111213", "2021222324", "3031323334", "4041424344", "5051525354",
            "6061626364", "717273", "808284", "2030405060", "2131415161", "021222324252627282", "2333435363",
            "2434445464", "0011223344", "2031425364", "4051627384", "0413223140", "2433425160", "4453627180"};
    /**
     * Indexed by side: side 0 is orange and side 1 sky, which matches the names sideName gives in
     * mode 1.
     */
    static final Color[] COLORS = {Color.ORANGE, Color.SKY};
    public Stage stage;
    public AssetManager assets;
    /**
     * Holds everything this screen puts on the shared stage, so hide can take it all off in one
     * step.
     */
    Group boardGroup;
    /**
     * Shows whose turn it is, and after the game ends, who won.
     */
    Label turnLabel;
    /**
     * The piece on each point, by row and column, or null. A piece's index is its side.
     */
    GameButton[][] pieces = new GameButton[9][5];
    /**
     * The side to move, 0 or 1. It starts at 0, so the side on rows 5 to 8 moves first, and move
     * flips it with 1 - turn.
     */
    int turn;
    /**
     * The piece that the player has tapped. While jumping is set it has just jumped and can jump
     * again, so the turn stays with it and only its jumps are taken.
     */
    GameButton chosen;
    boolean jumping;
    /**
     * Set once the side to move has no legal move. From then on any tap leaves for the main menu.
     */
    boolean over;

    public LevelScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
    }

    /**
     * Columns 0 to 4 map to x 100 to 620, 130 apart; touchDown inverts this.
     */
    static float xOf(int column) {
        return 100 + column * 130;
    }

    /**
     * Row 0 sits at the top, y 1080, and row 8 at y 120, because stage y grows upward.
     */
    static float yOf(int row) {
        return 1080 - row * 120;
    }

    /**
     * The place of a point in a line's string, or -1 where the line doesn't pass through it.
     */
    static int indexIn(String line, int row, int column) {
        // Steps by 2 because each point takes two characters, so a digit pair that straddles two
        // points is never matched.
        for (int i = 0; i < line.length(); i += 2) {
            if (line.charAt(i) - '0' == row && line.charAt(i + 1) - '0' == column) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The point at a place in a line's string (x is its row, y its column), or null past either end.
     */
    static Point pointAt(String line, int i) {
        // Both characters are read as digits, so i must be an even offset. Callers only pass
        // offsets from indexIn plus or minus multiples of 2.
        return i < 0 || i >= line.length() ? null : new Point(line.charAt(i) - '0', line.charAt(i + 1) - '0');
    }

    @Override
    public void show() {
        boardGroup = new Group();
        stage.addActor(boardGroup);
        for (String line : LINES) {
            // Each pair of neighbouring points on a line becomes one segment. For points 2,0 and
            // 2,1 the length is 130, x is (100 + 230 - 130) / 2 = 100, and y is 840 - 3 = 837,
            // which centres the 6-pixel-high bar on the pair.
            for (int i = 2; i < line.length(); i += 2) {
                Point a = pointAt(line, i - 2), b = pointAt(line, i);
                float length = Vector2.dst(xOf(a.y), yOf(a.x), xOf(b.y), yOf(b.x));
                Image segment = UiHelper.addImage(boardGroup, SholoGame.imagePath + "line.png", (xOf(a.y) + xOf(b.y) - length) / 2, (yOf(a.x) + yOf(b.x)) / 2 - 3, length, 6, 1, 1, true, Touchable.disabled, assets);
                // atan2 gives radians, converted here to degrees. Going from row 2 to row 3 in one
                // column, dy is 720 - 840 = -120 and dx is 0, so the segment is turned -90
                // degrees.
                segment.setRotation(MathUtils.atan2(yOf(b.x) - yOf(a.x), xOf(b.y) - xOf(a.y)) * MathUtils.radiansToDegrees);
            }
        }
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 5; column++) {
                // A grid cell is a board point only if some line passes through it, such as 0,0
                // but not 0,1. The break draws each point once, even where several lines cross.
                for (String line : LINES) {
                    if (indexIn(line, row, column) >= 0) {
                        UiHelper.addImage(boardGroup, SholoGame.imagePath + "point.png", xOf(column) - 15, yOf(row) - 15, 30, 30, 1, 1, true, Touchable.disabled, assets);
                        // Rows 5 to 8 hold side 0 and rows 0 to 3 hold side 1, while row 4 starts
                        // empty. That gives 5 + 5 + 3 + 3 = 16 pieces per side, which GameTest
                        // checks.
                        int side = row > 4 ? 0 : row < 4 ? 1 : -1;
                        if (side >= 0) {
                            // The piece is centred on its point in an 80-pixel box, so its corner
                            // sits 40 pixels left of and below the point.
                            pieces[row][column] = new GameButton(UiHelper.loadTexture(SholoGame.imagePath + "piece.png", assets), boardGroup, COLORS[side], row, column, side, side, xOf(column) - 40, yOf(row) - 40, 80, 80, 1, true, Touchable.disabled);
                        }
                        break;
                    }
                }
            }
        }
        // Placed at y 1200, above row 0's points at y 1080.
        turnLabel = UiHelper.addLabel(boardGroup, "Turn: " + sideName(turn), SholoGame.titleFont, Color.WHITE, 0, 1200, 4, true, Touchable.disabled, false, Align.center, 720);

        // This screen comes first in the multiplexer, and its touchDown always returns true, so
        // touch downs never reach the stage. Keys other than Back and Escape fall through to the
        // stage.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Catches Android's back key so keyDown can send it to the menu instead of the system
        // closing the app.
        Gdx.input.setCatchBackKey(true);
    }

    String sideName(int side) {
        return SholoGame.mode == 0 ? (side == 0 ? "You" : "Computer") : (side == 0 ? "Orange" : "Blue");
    }

    void playSound(Sound sound) {
        if (!SholoGame.soundOff) {
            sound.play();
        }
    }

    /**
     * Each move is the point the piece goes to and, for a jump, the point of the piece it takes.
     */
    List<Point[]> movesOf(GameButton piece, boolean jumpsOnly) {
        List<Point[]> moves = new ArrayList<>();
        for (String line : LINES) {
            int i = indexIn(line, piece.row, piece.column);
            // step is -2 and then 2, toward each end of the line. When i is -1 the piece is not on
            // this line and the loop body never runs.
            for (int step = -2; i >= 0 && step <= 2; step += 4) {
                // beyond is null at the end of a line, which rules out a jump that way.
                Point next = pointAt(line, i + step), beyond = pointAt(line, i + 2 * step);
                if (next == null) {
                    continue;
                }
                GameButton other = pieces[next.x][next.y];
                // An empty neighbour is a step. An opposing neighbour with an empty point after it
                // on the same line is a jump, so a jump cannot turn a corner. For example, a side
                // 0 piece on 6,2 with side 1 on 5,2 and 4,2 empty gets the move {4,2 ; 5,2}.
                // jumpsOnly drops the steps.
                if (other == null && !jumpsOnly) {
                    moves.add(new Point[]{next, null});
                } else if (other != null && other.index != piece.index && beyond != null && pieces[beyond.x][beyond.y] == null) {
                    moves.add(new Point[]{beyond, next});
                }
            }
        }
        return moves;
    }

    /**
     * Returns true at the first piece of that side that has a step or a jump. A side with no
     * pieces left gets false and loses in the same way as a side that is blocked.
     */
    boolean canMove(int side) {
        for (GameButton[] row : pieces) {
            for (GameButton piece : row) {
                if (piece != null && piece.index == side && !movesOf(piece, false).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (over) {
            SholoGame.instance.setScreen(new MainMenuScreen(stage, assets));
        } else if (SholoGame.mode == 1 || turn == 0) {
            Vector2 touch = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
            // Inverts xOf and yOf and rounds to the nearest grid cell. A tap at stage (230, 845)
            // gives row round(235 / 120) = 2 and column round(130 / 130) = 1.
            tap(Math.round((1080 - touch.y) / 120), Math.round((touch.x - 100) / 130));
        }
        return true;
    }

    void tap(int row, int column) {
        // Taps near the edges can round outside the 9x5 grid, so they are dropped before pieces is
        // indexed.
        if (row < 0 || row > 8 || column < 0 || column > 4) {
            return;
        }
        GameButton piece = pieces[row][column];
        // Tapping one of your own pieces chooses it, or switches the choice to it. During a chain
        // jump this is refused, so the jumping piece stays chosen.
        if (piece != null && piece.index == turn && !jumping) {
            if (chosen != null) {
                // Shrinks the previous choice back, so only one piece is ever enlarged.
                chosen.setScale(1);
            }
            chosen = piece;
            chosen.setScale(1.25f);
            playSound(SholoGame.tapSound);
        } else if (piece == null && chosen != null) {
            for (Point[] move : movesOf(chosen, jumping)) {
                if (move[0].x == row && move[0].y == column) {
                    move(chosen, move);
                    return;
                }
            }
        }
    }

    /**
     * Moves a piece and takes the piece it jumps over. The turn passes unless that piece can jump
     * again.
     */
    void move(GameButton piece, Point[] move) {
        // The grid is updated before anything else, so the later movesOf and canMove calls see the
        // new position.
        pieces[piece.row][piece.column] = null;
        pieces[move[0].x][move[0].y] = piece;
        piece.setCell(move[0].x, move[0].y);
        // Brings the moving piece to the front, so it is drawn over the others while it slides.
        piece.toFront();
        piece.addAction(Actions.moveTo(xOf(piece.column) - 40, yOf(piece.row) - 40, 0.2f));
        if (move[1] != null) {
            // The taken piece leaves both the stage and the grid.
            pieces[move[1].x][move[1].y].remove();
            pieces[move[1].x][move[1].y] = null;
            playSound(SholoGame.cutSound);
            // Only a jump can continue. If the same piece has another jump from its new point, it
            // stays chosen and the turn is kept. A step always ends the turn.
            if (!movesOf(piece, true).isEmpty()) {
                chosen = piece;
                jumping = true;
                return;
            }
        }
        if (chosen != null) {
            chosen.setScale(1);
        }
        chosen = null;
        jumping = false;
        turn = 1 - turn;
        // Checked for the side now to move. If it has no move, the other side, 1 - turn, is named
        // the winner.
        if (!canMove(turn)) {
            over = true;
            turnLabel.setText(sideName(1 - turn) + " won! Tap to go on");
            return;
        }
        turnLabel.setText("Turn: " + sideName(turn));
        if (SholoGame.mode == 0 && turn == 1) {
            // Runs 0.6 s later, during a stage.act in render. hide clears boardGroup's actions,
            // which drops the pending move if the screen is left first.
            boardGroup.addAction(Actions.delay(0.6f, Actions.run(this::computerMove)));
        }
    }

    /**
     * The computer picks one of its legal moves with SholoGame.random, a jump when it has one.
     */
    void computerMove() {
        List<GameButton> movers = new ArrayList<>();
        List<Point[]> moves = new ArrayList<>();
        // jumps starts true during a chain, so steps are never collected then. Otherwise it turns
        // true at the first jump found and throws away the steps gathered so far, so the pick is
        // always a jump whenever one exists.
        boolean jumps = jumping;
        for (GameButton[] row : pieces) {
            for (GameButton piece : row) {
                // During a chain, only the chosen piece may move.
                if (piece == null || piece.index != turn || (jumping && piece != chosen)) {
                    continue;
                }
                for (Point[] move : movesOf(piece, jumping)) {
                    if (move[1] != null && !jumps) {
                        jumps = true;
                        movers.clear();
                        moves.clear();
                    }
                    if (move[1] != null || !jumps) {
                        movers.add(piece);
                        moves.add(move);
                    }
                }
            }
        }
        // movers and moves grow together, so one index picks a matching pair. The list is never
        // empty here, because move ends the game before scheduling a turn for a side that cannot
        // move, and a chain only continues while a jump exists.
        int pick = SholoGame.random.nextInt(moves.size());
        move(movers.get(pick), moves.get(pick));
        // If the move left a chain jump pending, the next jump is queued 0.4 s later, and the turn
        // still belongs to the computer.
        if (jumping) {
            boardGroup.addAction(Actions.delay(0.4f, Actions.run(this::computerMove)));
        }
    }

    /**
     * Back or Escape returns to the main menu.
     */
    @Override
    public boolean keyDown(int keycode) {
        // Returning true stops the key at this screen; any other key returns false and goes on to
        // the stage.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            SholoGame.instance.setScreen(new MainMenuScreen(stage, assets));
            return true;
        }
        return false;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act advances the piece slides and fires the queued computer moves.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        // Centres the camera on the 720x1280 world, so the xOf and yOf positions map onto the
        // screen.
        stage.getCamera().position.set(720 / 2.0f, 1280 / 2.0f, 0);
        stage.getCamera().update();
    }

    @Override
    public void hide() {
        // clear drops the board's actors and any pending computer move, and remove takes the group
        // off the shared stage, so the next screen starts without it.
        boardGroup.clear();
        boardGroup.remove();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
