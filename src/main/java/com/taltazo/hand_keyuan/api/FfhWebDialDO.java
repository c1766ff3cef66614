package com.taltazo.hand_keyuan.api;

/** Result of fetchFfhWebDial: the bound account's calling line; FfhActivity dials the callee through it. */
public class FfhWebDialDO {
    public String dial_number;
}
