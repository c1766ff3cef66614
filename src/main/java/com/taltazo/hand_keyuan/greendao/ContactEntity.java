package com.taltazo.hand_keyuan.greendao;

/**
 * A contact of an "add contacts" task: its name and ";"-joined numbers; added once it is in the device's contacts.
 * Stored by app.main.core.data.DatabaseManager (SQLite).
 */
public class ContactEntity {
    private long task_id;
    private String name;
    private String phone;
    private boolean added;

    public boolean getAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
