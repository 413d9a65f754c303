package com.sohu.sohulive.response;

/**
 * The user returned by login and user-info requests. After a login it carries the token.
 */
public class LoginResponse extends UserResponse {
}
