package com.sohu.sohulive.response;

/**
 * The users watching a live room.
 */
public class AudienceListResponse extends SearchUserResponse {
}
