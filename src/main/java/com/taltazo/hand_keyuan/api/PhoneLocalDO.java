package com.taltazo.hand_keyuan.api;

/** Result of Api.phoneLocal; no caller reads a member. */
public class PhoneLocalDO {
}
