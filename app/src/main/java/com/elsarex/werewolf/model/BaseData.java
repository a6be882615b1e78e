/*
 * Plain mutable holder for the outer reply envelope: each field keeps its Java default (status 0,
 * data and error null) until its setter runs, and nothing here interprets the status.
 */
package com.elsarex.werewolf.model;

/**
 *@Description 接口返回的外层数据：status 200 为成功，data 原样交给回调，error 为错误信息
 */

public class BaseData {

    private int status;
    private Object data;
    private String error;

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }
}
