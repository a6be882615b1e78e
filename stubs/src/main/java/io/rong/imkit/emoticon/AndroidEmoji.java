package io.rong.imkit.emoticon;

/**
 * Stand-in for RongCloud IMKit's emoji renderer. No emoji images here, so the text stays as it is.
 */
public class AndroidEmoji {

    public static CharSequence ensure(String text) {
        return text;
    }
}
