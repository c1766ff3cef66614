package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.util.FakeContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerActivityTest {

    @Test
    public void listsTheDeviceContactsAndDeletesTheSelectedAfterConfirming() {
        FakeContactsProvider contacts = FakeContactsProvider.register();
        contacts.add("Alice", "13800000001");
        contacts.add("Bob", "13800000002");
        contacts.add("Carol", "13800000003");
        ContactManagerActivity activity = Robolectric.buildActivity(ContactManagerActivity.class).setup().visible().get();
        TestSupport.waitFor(() -> activity.contacts.size() == 3);
        assertEquals("Bob", activity.contactAdapter.getDataList().get(1).getName());
        // the contacts are read off the main thread
        assertNotEquals(Looper.getMainLooper().getThread(), contacts.queryThread);

        activity.selectAllText.performClick();
        assertEquals("全选(3)", activity.selectAllText.getText().toString());
        activity.selectAllText.performClick();
        assertEquals("全选(0)", activity.selectAllText.getText().toString());

        activity.recyclerView.recyclerView.measure(0, 0);
        activity.recyclerView.recyclerView.layout(0, 0, 480, 1600);
        activity.recyclerView.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("全选(1)", activity.selectAllText.getText().toString());

        activity.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> activity.contacts.size() == 2);
        assertEquals(Arrays.asList("Alice", "Carol"), contacts.allNames());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("全选(0)", activity.selectAllText.getText().toString());
    }
}
