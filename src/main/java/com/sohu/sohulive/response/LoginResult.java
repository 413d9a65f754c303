package com.sohu.sohulive.response;

/**
 * The logged-in user returned by the account screens' login and register requests, token included.
 */
public class LoginResult extends UserResponse {
}
