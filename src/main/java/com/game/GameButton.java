/*
 * An Image that stores a grid cell (row, column) and an index, and positions, sizes, scales, tints
 * and adds itself to the given group as soon as it is built.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GameButton extends Image {
    public int row;
    public int column;
    public int index;

    public GameButton(Texture texture, Group uiGroup, Color color, int row, int column, int playerIndex, int value, float x, float y, float width, float height, float scale, boolean isVisible, Touchable touchable) {
        super(texture);

        this.row = row;
        this.column = column;
        this.index = value;

        this.setPosition(x, y);
        this.setSize(width, height);
        // Putting the origin at the centre makes setScale(scale), and any later scale action, grow
        // or shrink the button about its middle rather than its lower-left corner.
        this.setOrigin(this.getWidth() / 2f, this.getHeight() / 2f);

        this.setScale(scale);
        this.setVisible(isVisible);
        this.setTouchable(touchable);
        this.setColor(color);
        uiGroup.addActor(this);

    }

    /**
     * Changes only the stored cell; the actor stays at the same place on screen.
     */
    public void setCell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
