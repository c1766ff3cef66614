package app.main.core.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.taltazo.hand_keyuan.greendao.ContactEntity;
import com.taltazo.hand_keyuan.greendao.DialRecordEntity;
import com.taltazo.hand_keyuan.greendao.MessageSendEntity;
import com.taltazo.hand_keyuan.greendao.WechatAddEntity;

import java.util.ArrayList;
import java.util.List;

import core.lib.base.util.ExecutorHolder;
import app.lib.util.env.AppContext;

/**
 * The local task store (SQLite "tasks.db"): a task (label, type: add_contact, auto_dial,
 * send_message, add_wechat, dial_back) and its entries (contacts, dial records, messages, WeChat
 * adds). Entries are saved off the main thread; the listener hears back on it.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;

    /** Told on the main thread when a save has finished. */
    public interface SaveListener {
        void onSaved(int count);

        void onFailure(String msg);
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private DatabaseManager() {
        super(AppContext.context, "tasks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE task (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, type TEXT, create_time INTEGER)");
        db.execSQL("CREATE TABLE contact (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, name TEXT, phone TEXT, added INTEGER)");
        db.execSQL("CREATE TABLE dial_record (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, name TEXT, phone TEXT, status INTEGER)");
        db.execSQL("CREATE TABLE message_send (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, name TEXT, phone TEXT, status INTEGER)");
        db.execSQL("CREATE TABLE wechat_add (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, name TEXT, phone TEXT, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates a task and returns its id. */
    public long createTask(String label, String type) {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("type", type);
        values.put("create_time", System.currentTimeMillis());
        return getWritableDatabase().insertOrThrow("task", null, values);
    }

    public void saveContacts(final ArrayList<ContactEntity> list, SaveListener listener) {
        save(list, "INSERT INTO contact (task_id, name, phone, added) VALUES (?, ?, ?, ?)", new Binder<ContactEntity>() {
            @Override
            public Object[] bind(ContactEntity e) {
                return new Object[]{e.getTask_id(), e.getName(), e.getPhone(), e.getAdded() ? 1 : 0};
            }
        }, listener);
    }

    public void saveDialRecords(ArrayList<DialRecordEntity> list, SaveListener listener) {
        save(list, "INSERT INTO dial_record (task_id, name, phone, status) VALUES (?, ?, ?, ?)", new Binder<DialRecordEntity>() {
            @Override
            public Object[] bind(DialRecordEntity e) {
                return new Object[]{e.getTask_id(), e.getName(), e.getPhone(), e.getStatus()};
            }
        }, listener);
    }

    public void saveMessageSends(ArrayList<MessageSendEntity> list, SaveListener listener) {
        save(list, "INSERT INTO message_send (task_id, name, phone, status) VALUES (?, ?, ?, ?)", new Binder<MessageSendEntity>() {
            @Override
            public Object[] bind(MessageSendEntity e) {
                return new Object[]{e.getTask_id(), e.getName(), e.getPhone(), e.getStatus()};
            }
        }, listener);
    }

    public void saveWechatAdds(ArrayList<WechatAddEntity> list, SaveListener listener) {
        save(list, "INSERT INTO wechat_add (task_id, name, phone, status) VALUES (?, ?, ?, ?)", new Binder<WechatAddEntity>() {
            @Override
            public Object[] bind(WechatAddEntity e) {
                return new Object[]{e.getTask_id(), e.getName(), e.getPhone(), e.getStatus()};
            }
        }, listener);
    }

    private interface Binder<E> {
        Object[] bind(E entity);
    }

    /** Inserts every entry in one transaction, off the main thread. */
    private <E> void save(final List<E> list, final String sql, final Binder<E> binder, final SaveListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    db.beginTransaction();
                    try {
                        for (E entity : list) {
                            db.execSQL(sql, binder.bind(entity));
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } catch (RuntimeException e) {
                    final String msg = "保存任务失败：" + e.getMessage();
                    main.post(() -> listener.onFailure(msg));
                    return;
                }
                main.post(() -> listener.onSaved(list.size()));
            }
        });
    }
}
