package com.taltazo.hand_keyuan.entity;

/**
 * One home-tab tile: the type its click is decided by, its title and its icon.
 */
public class Fun {
    public String type;
    public String title;
    public int icon;

    public Fun(String type, String title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }
}
