/*
 * Serializable holder for a user-info reply whose fields (error, status, new_user, token, user_id,
 * expiration_date and user_workout_id) are all strings. Every getter maps a null field to "", so
 * callers can call equals or isEmpty on results without a null check. The fields are
 * package-private, so a direct read from this package skips that mapping and can still see null.
 */
package com.zallelin.jclife.model.gomore;

import java.io.Serializable;

public class GomoreUserInfo implements Serializable {

    String error;
    String status;
    /**
     * new_user is text, not a boolean, so callers compare its string value.
     */
    String new_user;
    String token;
    String user_id;
    String expiration_date;
    String user_workout_id;

    public String getUser_workout_id() {
        return user_workout_id == null ? "" : user_workout_id;
    }

    public void setUser_workout_id(String user_workout_id) {
        this.user_workout_id = user_workout_id;
    }

    public String getError() {
        return error == null ? "" : error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String  getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String  getNew_user() {
        return new_user == null ? "" : new_user;
    }

    public void setNew_user(String new_user) {
        this.new_user = new_user;
    }

    public String  getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getExpiration_date() {
        return expiration_date == null ? "" : expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String  getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
