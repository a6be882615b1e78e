/*
 * Builds a table, filled once when the class initializes, that turns a MessageType ordinal into a
 * fixed case number from 1 to 7 for the seven listed constants.
 */
package com.evtavia.protocol;

import com.evtavia.core.model.MessageType;

class MessageTypeMapper {
    // Maps each message type's ordinal to its case index in a switch; 0 means no case.
    static final int[] messageTypeSwitchMap = new int[MessageType.values().length];

    static {
        // Each entry sits in its own try so that a constant missing from MessageType at run time
        // leaves its slot 0 instead of stopping the class from loading.
        try {
            messageTypeSwitchMap[MessageType.SendMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeSwitchMap[MessageType.Registration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeSwitchMap[MessageType.UnRegistration.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeSwitchMap[MessageType.Subscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeSwitchMap[MessageType.UnSubscription.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeSwitchMap[MessageType.Command.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Notification takes 7, the highest number, so filled slots run from 1 to 7.
        try {
            messageTypeSwitchMap[MessageType.Notification.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
