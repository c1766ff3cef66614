/*
 * Holds one publicly writable static reference of its own type, null until assigned.
 */
package app.config;

public class SingletonHolder {

    public static SingletonHolder instance;


}
