package com.elsarex.werewolf.model;

/**
 *@Description 三方登录
 */

public class LoginThridType {

    /**
     * Login types are Strings, not ints, so compare them with equals rather than ==.
     */
    public static final String QQ = "2";    //2:qq 3:微信
    public static final String WECHAT = "3";
}
