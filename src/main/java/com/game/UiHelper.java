/*
 * Static helpers that build scene2d images, named tappable images and labels from textures already
 * loaded in an AssetManager and add them to a group. They also load scaled bitmap fonts. The names
 * that addButton sets are what the screen listeners dispatch on.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class UiHelper {
    /**
     * AssetManager.get throws when the path was not loaded beforehand. The linear filter is
     * applied to the shared texture on every call, which keeps it smooth when buttons are scaled.
     */
    public static Texture loadTexture(String filePath, AssetManager assets) {
        Texture texture = assets.get(filePath, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public static Image addImage(Group uiGroup, final String texturePath, float x, float y, float width, float height, float scaleX, float scaleY, boolean isVisible, Touchable touchable, AssetManager assets) {

        Image im = new Image(loadTexture(texturePath, assets));

        im.setPosition(x, y);
        im.setSize(width, height);
        // The origin is put at the centre so scale actions, such as the 0.95 press effect, shrink
        // toward the middle.
        im.setOrigin(im.getWidth() / 2f, im.getHeight() / 2f);
        im.setScale(scaleX, scaleY);
        im.setVisible(isVisible);
        im.setTouchable(touchable);
        uiGroup.addActor(im);

        return im;

    }

    /**
     * Works like addImage with one uniform scale, and also sets the name id, which the menu
     * listeners compare to pick an action. Images from addImage have no name, so those listeners
     * ignore them.
     */
    public static Image addButton(Group uiGroup, final String texturePath, float x, float y, float width, float height, float scale, boolean isVisible, Touchable touchable, AssetManager assets, String id) {
        Image im = new Image(loadTexture(texturePath, assets));
        im.setPosition(x, y);
        im.setSize(width, height);
        im.setOrigin(im.getWidth() / 2f, im.getHeight() / 2f);
        im.setScale(scale, scale);
        im.setVisible(isVisible);
        im.setTouchable(touchable);
        im.setName(id);
        uiGroup.addActor(im);
        return im;

    }

    /**
     * The origin is taken from the label's size as made, before the width is set.
     */
    public static Label addLabel(Group uiGroup, String text, final BitmapFont font, Color fontColor, float x, float y, float fontScale, boolean isVisible, Touchable touchable, boolean wrap, int align, int width) {

        Label label = new Label(text, new Label.LabelStyle(font, fontColor));
        label.setPosition(x, y);
        label.setFontScale(fontScale);
        label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);

        label.setVisible(isVisible);
        label.setTouchable(touchable);
        label.setWrap(wrap);

        label.setAlignment(align);
        // With wrap on, this width, set last, is the line length at which the text breaks.
        label.setWidth(width);
        uiGroup.addActor(label);
        return label;

    }

    public static BitmapFont loadFont(String path, float scale) {

        BitmapFont font = new BitmapFont(Gdx.files.internal(path));

        // Linear filtering on the font page texture keeps scaled glyphs smooth. The scale, 0.6
        // from create(), is set on the font data that every label using this font shares.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font.getData().setScale(scale, scale);

        return font;
    }


}
