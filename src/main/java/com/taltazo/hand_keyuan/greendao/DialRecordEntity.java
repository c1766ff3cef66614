package com.taltazo.hand_keyuan.greendao;

/**
 * One number to dial in a dial task (auto dial / dial back); status 0 = not dialled yet.
 * Stored by app.main.core.data.DatabaseManager (SQLite).
 */
public class DialRecordEntity {
    private long task_id;
    private String name;
    private String phone;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
