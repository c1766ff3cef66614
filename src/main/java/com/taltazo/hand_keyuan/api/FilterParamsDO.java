package com.taltazo.hand_keyuan.api;

/** Result of an Api call; no member is read by the present code. */
public class FilterParamsDO {
}
