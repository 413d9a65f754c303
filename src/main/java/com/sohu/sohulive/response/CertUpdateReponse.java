package com.sohu.sohulive.response;

/**
 * The user after the identity certification was reported.
 */
public class CertUpdateReponse extends UserResponse {
}
