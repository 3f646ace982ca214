package com.game;

/**
 * Builds actors from textures held in the shared asset manager. The origin is computed from the
 * actor's size, so it must be set after the size.
 */
public class UiHelper {
    /**
     * Linear filtering is set again each time a texture is fetched.
     */
    public static c.a.a.w.m loadTexture(String filePath, c.a.a.s.e assets) {
        c.a.a.w.m texture = assets.a(filePath, c.a.a.w.m.class);
        texture.a(c.a.a.w.m.b_2.Linear, c.a.a.w.m.b_2.Linear);
        return texture;
    }

    public static c.a.a.y.a.k.d addImage(c.a.a.y.a.e uiGroup, final String textureRegion, float x, float y, float width, float height, float scaleX, float scaleY, boolean isVisible, c.a.a.y.a.i touchable, c.a.a.s.e assets) {

        c.a.a.y.a.k.d im = new c.a.a.y.a.k.d(loadTexture(textureRegion, assets));

        im.b(x, y);
        im.d(width, height);
        im.a(im.z() / 2f, im.p() / 2f);
        im.c(scaleX, scaleY);
        im.b(isVisible);
        im.a(touchable);
        uiGroup.b(im);

        return im;

    }

    /**
     * Same as addImage, with a single uniform scale and an id that the screens' tap handlers match
     * on.
     */
    public static c.a.a.y.a.k.d addButton(c.a.a.y.a.e uiGroup, final String textureRegion, float x, float y, float width, float height, float scale, boolean isVisible, c.a.a.y.a.i touchable, c.a.a.s.e assets, String id) {
        c.a.a.y.a.k.d im = new c.a.a.y.a.k.d(loadTexture(textureRegion, assets));
        im.b(x, y);
        im.d(width, height);
        im.a(im.z() / 2f, im.p() / 2f);
        im.c(scale, scale);
        im.b(isVisible);
        im.a(touchable);
        im.a(id);
        uiGroup.b(im);
        return im;

    }

    /**
     * The origin is taken right after the d() call, so it uses the size at that point.
     */
    public static c.a.a.y.a.k.g addLabel(c.a.a.y.a.e uiGroup, String text, final com.badlogic.gdx.graphics.g2d.b_2 font, c.a.a.w.b_2 fontColor, float x, float y, float fontScaleX, boolean isVisible, c.a.a.y.a.i touchable, boolean wrap, int align, int width) {

        c.a.a.y.a.k.g label = new c.a.a.y.a.k.g(text, new c.a.a.y.a.k.g.a_2(font, fontColor));
        label.b(x, y);
        label.d(fontScaleX, fontScaleX);
        label.a(label.z() / 2f, label.p() / 2f);

        label.b(isVisible);
        label.a(touchable);
        label.c(wrap);

        label.c(align);
        label.b((float) width);
        uiGroup.b(label);
        return label;

    }

    /**
     * Not cached: every call reads the file again and builds a new font. SholoGame passes 0.6, so
     * glyphs draw at 60%.
     */
    public static com.badlogic.gdx.graphics.g2d.b_2 loadFont(String path, float scale) {

        com.badlogic.gdx.graphics.g2d.b_2 font;

        font = new com.badlogic.gdx.graphics.g2d.b_2(c.a.a.i.e.b(path));
        c.a.a.w.h texture = font.w().e();

        texture.a(c.a.a.w.m.b_2.Linear, c.a.a.w.m.b_2.Linear);
        font.u().a(scale, scale);

        return font;
    }


}
