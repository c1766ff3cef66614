/*
 * Lazily held single instance that opens a mail app chooser for a message to two fixed feedback
 * recipients, with placeholder subject and body text; the user picks the app and sends.
 */
package app.contact;

import android.content.Context;
import android.content.Intent;

import com.taltazo.hand_keyuan.util.ContactManager;

public class EmailSender {
    public EmailSender() {
    }

    public static EmailSender instance;

    public static EmailSender getInstance() {
        if (instance == null) {
            // Creation is re-checked under a lock on ContactManager.class, so it serialises with
            // any other code that locks that class.
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new EmailSender();
                }
            }
        }
        return instance;
    }

    public void sendFeedbackEmail(Context context) {//发送邮件
        String[] reciver = {"feedback@mail.example", "support@mail.example"};
        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
        myIntent.setType("plain/text");
        myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, reciver);
        myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "输入主题");
        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, "输入您想发送的内容");
        context.startActivity(Intent.createChooser(myIntent, "mail test"));
    }
}
