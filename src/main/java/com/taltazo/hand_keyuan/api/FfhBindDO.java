package com.taltazo.hand_keyuan.api;

/** Result of ffhBind: the bind, kept by UserSession to unbind it later (ffhUnBind). */
public class FfhBindDO {
    public String bind_id;
    public String provider;
}
