/*
 * A mutable pair of integer coordinates with public fields.
 */
package com.game;

public class Point {
    public int x, y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
