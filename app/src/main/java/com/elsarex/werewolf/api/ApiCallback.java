/*
 * Delivers a request's outcome: the data and endpoint on success, otherwise failure.
 */
package com.elsarex.werewolf.api;

public interface ApiCallback {

  void onSuccess(String data, String endPoint);

  void onFailure();
}
