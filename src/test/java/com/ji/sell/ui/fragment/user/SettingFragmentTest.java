/*
 * Checks the notification switches on the settings screen against what user 1001 has stored in the
 * backend. Turning a switch off asks first, and cancelling keeps it on. Confirming saves "0", and
 * turning one on saves "1" with no prompt. Rebinding a row to another setting, as scrolling does,
 * must change no stored value and show no prompt.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.google.gson.JsonElement;
import com.ji.sell.R;

import org.junit.Test;

public class SettingFragmentTest extends UserScreenTest {

    /**
     * Scans user 1001's stored settings for the entry with the given id and returns its value as a
     * string, or null if no entry has that id.
     */
    private String saved(long id) {
        for (JsonElement e : backend.find("users", 1001).getAsJsonArray("settings")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject().get("settingValue").getAsString();
            }
        }
        return null;
    }

    @Test
    public void turningOffAsksFirstAndCancelKeepsItOn() throws Exception {
        SettingFragment setting = openMenu("设置", SettingFragment.class);
        RecyclerView list = setting.getView().findViewById(R.id.recyclerView);
        waitFor("the settings", () -> list.getAdapter() != null);
        // The switch is looked up inside the row whose text names the setting, so the row's
        // position does not matter.
        SwitchCompat orders = rowWith(list, "新订单提醒").findViewById(R.id.switchCompat);
        assertTrue(orders.isChecked());
        click(orders);
        AlertDialog ask = shown(AlertDialog.class);
        assertEquals("关闭后将收不到新订单提醒，确定关闭吗？", shadowOf(ask).getMessage().toString());
        // Cancelling the prompt leaves the switch checked.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(orders.isChecked());

        // Another switch, so that the cancelled one's re-save of "1" cannot arrive after this "0".
        SwitchCompat arrivals = rowWith(list, "物品到店提醒").findViewById(R.id.switchCompat);
        click(arrivals);
        click(shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming saves "0" for setting 502 and leaves its switch off.
        waitFor("the switch saved off", () -> "0".equals(saved(502)));
        assertFalse(arrivals.isChecked());

        SwitchCompat comments = rowWith(list, "评论提醒").findViewById(R.id.switchCompat);
        assertFalse(comments.isChecked());
        // Turning a switch on shows no prompt and saves "1" for setting 503 straight away.
        click(comments);
        waitFor("the switch saved on", () -> "1".equals(saved(503)));
        // Setting 501 is still "1", so the cancelled prompt earlier changed nothing.
        assertEquals("1", saved(501));
    }

    @Test
    public void aRowShowingAnotherSettingLeavesTheOldOneAlone() throws Exception {
        SettingFragment setting = openMenu("设置", SettingFragment.class);
        RecyclerView list = setting.getView().findViewById(R.id.recyclerView);
        waitFor("the settings", () -> list.getAdapter() != null);
        RecyclerView.ViewHolder orders = list.getChildViewHolder(rowWith(list, "新订单提醒"));
        // the row is reused for the comment setting, which is off, as a scrolled list reuses its rows
        list.getAdapter().bindViewHolder(orders, 2);
        // 200 ms lets any save or prompt that the rebinding set off appear before the checks.
        run(200);
        // The reused switch now shows off, yet no prompt opened and setting 501 keeps "1".
        assertFalse(((SwitchCompat) orders.itemView.findViewById(R.id.switchCompat)).isChecked());
        assertNull(shown(AlertDialog.class));
        assertEquals("1", saved(501));
    }
}
