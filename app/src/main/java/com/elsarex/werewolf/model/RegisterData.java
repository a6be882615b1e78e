/*
 * Plain holder of account data for one registered user: app id and certificate, user id, mobile
 * number, login count, a deletion flag and a source id, each with a getter and setter. It has no
 * logic; every field is null or 0 until set.
 */
package com.elsarex.werewolf.model;

public class RegisterData {

    private String app_certificate;
    private String la;
    private String app_id;
    private int user_id;
    private String ln;
    private int source_id;
    /**
     * Kept as an int, so read it by value rather than as a boolean.
     */
    private int is_del;
    /**
     * An int counter; nothing here increments it, it only holds the value it was given.
     */
    private int login_count;
    private String mobile;

    public String getApp_certificate() {
        return app_certificate;
    }

    public void setApp_certificate(String app_certificate) {
        this.app_certificate = app_certificate;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getLogin_count() {
        return login_count;
    }

    public void setLogin_count(int login_count) {
        this.login_count = login_count;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
