package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's message content base class. Contents travel as objects inside the
 * process, so a content is only its own fields.
 */
public abstract class MessageContent {
}
