package app.main.core.model;

/**
 * One row of the WeChat-helper lists (a number, a remark or a group name) and whether it is ticked.
 */
public class ContactItem {

    public String text;
    public boolean checked;
}
