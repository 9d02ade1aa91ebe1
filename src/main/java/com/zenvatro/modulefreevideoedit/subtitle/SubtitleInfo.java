package com.zenvatro.modulefreevideoedit.subtitle;

/**
 * A text sticker as placed over the player: its text and colour, its position in a view of
 * width by height pixels, its scale and its angle in degrees.
 */
public class SubtitleInfo {
    private final String text;
    private final int color;
    private final float x;
    private final float y;
    private final int width;
    private final int height;
    private final float scale;
    private final float angle;

    public SubtitleInfo(String text, int color, float x, float y, int width, int height, float scale, float angle) {
        this.text = text;
        this.color = color;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.angle = angle;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    public float getAngle() {
        return angle;
    }
}
