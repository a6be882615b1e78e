package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMKit's provider tag: the content type a message item provider draws.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * Only messageContent and showReadState exist in this stub, while RongCloud's ProviderTag also
     * declares showPortrait and centerInHorizontal.
     */
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;
}
