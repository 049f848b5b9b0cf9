// Stand-in for the ValuePotion ad SDK: an ad size in dp.
package com.valuepotion.sdk;

public class AdDimension {
    public static final AdDimension BANNER = new AdDimension(320, 50);
    public static final AdDimension LEADERBOARD = new AdDimension(728, 90);
    public static final AdDimension MEDIUM_RECTANGLE = new AdDimension(300, 250);

    final int width;
    final int height;

    private AdDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdDimension custom(int width, int height) {
        return new AdDimension(width, height);
    }
}
