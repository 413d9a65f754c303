package com.sohu.sohulive.response;

/**
 * The user's host (settled) application; the same reply as ExistApplyResult.
 */
public class SettledResult extends ExistApplyResult {
}
