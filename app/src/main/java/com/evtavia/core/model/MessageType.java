/*
 * Ordinals follow declaration order, starting with SendMessage at 0, so adding or reordering
 * constants shifts them.
 */
package com.evtavia.core.model;

/**
 * Kinds of protocol message, in the order MessageTypeMapper numbers its cases.
 */
public enum MessageType {
    SendMessage,
    Registration,
    UnRegistration,
    Subscription,
    UnSubscription,
    Command,
    Notification
}
