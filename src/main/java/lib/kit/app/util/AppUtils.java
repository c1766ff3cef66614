package lib.kit.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.greendao.ContactEntity;
import com.taltazo.hand_keyuan.greendao.DialRecordEntity;
import com.taltazo.hand_keyuan.greendao.MessageSendEntity;
import com.taltazo.hand_keyuan.greendao.WechatAddEntity;
import com.taltazo.hand_keyuan.ui.SendSMSActivity;

import java.util.List;

import lib.core.common.loading.LoadingDialog;

/**
 * Grab-bag of small helpers shared by the screens: Api creation with a loading dialog, string
 * builders for URIs and labels, list row colouring and task record filling.
 */
public class AppUtils {

    // ------------------------------------------------------------------ Api

    public static Api createApi(LoadingDialog dialog) {
        return new Api(dialog);
    }

    // ------------------------------------------------------------------ text

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends code and suffix to the builder and returns the text: ("", 4403, "") gives "4403". */
    public static String formatCode(StringBuilder builder, Object code, String suffix) {
        return builder.append(code).append(suffix).toString();
    }

    /** Sets intent data to the URI prefix + value, e.g. "tel:" + number. */
    public static void setDataUri(StringBuilder prefix, String value, Intent intent) {
        intent.setData(Uri.parse(prefix.append(value).toString()));
    }

    // ------------------------------------------------------------------ views / navigation

    /** Colours one list row: background of the row and text colour of its label. */
    public static void setItemColor(String backgroundColor, View itemView, String textColor, TextView textView) {
        itemView.setBackgroundColor(Color.parseColor(backgroundColor));
        textView.setTextColor(Color.parseColor(textColor));
    }

    public static void launchActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Adds the number to the list and appends text + separator to the builder. */
    public static void addAndAppend(List<String> list, String phone, StringBuilder builder, String text,
                                    String separator) {
        list.add(phone);
        builder.append(text);
        builder.append(separator);
    }

    /** ("a", "_") gives a builder holding "a_". */
    public static StringBuilder joinBuilder(String first, String separator) {
        return new StringBuilder(first).append(separator);
    }

    /** Puts the cursor after the last character. */
    public static void moveCursorToEnd(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /** Adds one SMS recipient to the list. */
    public static void addPhoneEntity(String name, String phone, List<SendSMSActivity.PhoneEntity> list) {
        list.add(new SendSMSActivity.PhoneEntity(name, phone));
    }

    // ------------------------------------------------------------------ task records

    public static ContactEntity newContact(String name) {
        ContactEntity entity = new ContactEntity();
        entity.setName(name);
        return entity;
    }

    /** Fills a contact of a task with its ";"-joined numbers and adds it to the list. */
    public static void addContact(StringBuilder phones, ContactEntity entity, boolean added, long taskId,
                                  List<ContactEntity> list, ContactEntity item) {
        entity.setPhone(phones.toString());
        entity.setAdded(added);
        entity.setTask_id(taskId);
        list.add(item);
    }

    /** Fills one dial record, adds it to the list and returns the next index (index + step). */
    public static int addDialRecord(long taskId, DialRecordEntity entity, String phone, String name,
                                    List<DialRecordEntity> list, DialRecordEntity item, int index, int step) {
        entity.setTask_id(taskId);
        entity.setPhone(phone);
        entity.setName(name);
        list.add(item);
        return index + step;
    }

    public static void addMessageRecord(long taskId, MessageSendEntity entity, String phone, String name,
                                        List<MessageSendEntity> list, MessageSendEntity item) {
        entity.setTask_id(taskId);
        entity.setPhone(phone);
        entity.setName(name);
        list.add(item);
    }

    public static void fillWechatAdd(long taskId, WechatAddEntity entity, String phone, String name, int status,
                                     List<WechatAddEntity> list, WechatAddEntity item) {
        entity.setTask_id(taskId);
        entity.setName(name);
        entity.setPhone(phone);
        entity.setStatus(status);
        list.add(item);
    }
}
