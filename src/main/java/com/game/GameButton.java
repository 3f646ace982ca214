package com.game;

import c.a.a.w.m;

/**
 * A tinted grid cell. Row and column can be changed later through setCell.
 */
public class GameButton extends c.a.a.y.a.k.d {
    public int row;
    public int column;
    public int index;

    public GameButton(m texture, c.a.a.y.a.e uiGroup, c.a.a.w.b_2 color, int row, int column, int playerIndex, int value, float x, float y, float width, float height, float alpha, boolean isVisible, c.a.a.y.a.i touchable) {
        super(texture);

        this.row = row;
        this.column = column;
        // index comes from value, not from playerIndex.
        this.index = value;

        this.b(x, y);
        this.d(width, height);
        this.a(this.z() / 2f, this.p() / 2f);

        this.e(alpha);
        this.b(isVisible);
        this.a(touchable);
        this.a(color);
        uiGroup.b(this);

    }

    public void setCell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
