package io.rong.imkit.widget;

/**
 * Stand-in for RongCloud IMKit's link tap listener; true when the tap was handled.
 */
public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
