/*
 * Builds LineupAddChActivity straight from an intent holding the lineup's existing numbers and, in
 * the same order, their names. It then checks when the confirm button is enabled: it needs both a
 * number and a name, and a number already taken also needs one of two options, auto increase or
 * repeat, which exclude each other. Confirming returns RESULT_OK with the auto increase flag and
 * the new channel.
 */
package com.seldeno.app.activity.seltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seldeno.app.data.api.LineupData;

import app.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LineupAddChActivityTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Test
    public void aTakenNumberNeedsAutoIncreaseOrRepeatBeforeConfirm() {
        // The lists are parallel, so number 2 is Drama Plus, the name the taken-number option
        // shows below.
        Intent intent = new Intent()
                .putIntegerArrayListExtra("channel num list", new ArrayList<>(Arrays.asList(1, 2, 5)))
                .putStringArrayListExtra("channel name list", new ArrayList<>(Arrays.asList("News One", "Drama Plus", "Sports Arena")));
        intent.setClassName("com.zte.remotecontroller", LineupAddChActivity.class.getName());
        LineupAddChActivity activity = Robolectric.buildActivity(LineupAddChActivity.class, intent).setup().get();
        // A free number without a name and a name without a number both leave confirm disabled.
        activity.numberInput.setText("3");
        assertFalse(activity.confirmButton.isEnabled());
        activity.numberInput.setText("");
        activity.nameView.setText("Hill View");
        assertFalse(activity.confirmButton.isEnabled());
        activity.numberInput.setText("4");
        assertTrue(activity.confirmButton.isEnabled());

        activity.numberInput.setText("2");
        assertEquals(View.VISIBLE, activity.repeatHintView.getVisibility());
        assertEquals("Move Drama Plus and the channels after it up by one", activity.autoIncreaseCheckBox.getText().toString());
        assertFalse(activity.confirmButton.isEnabled());
        activity.autoIncreaseCheckBox.setChecked(true);
        // Ticking one option clears the other, in both directions.
        assertFalse(activity.repeatCheckBox.isChecked());
        assertTrue(activity.confirmButton.isEnabled());
        activity.repeatCheckBox.setChecked(true);
        assertFalse(activity.autoIncreaseCheckBox.isChecked());
        activity.autoIncreaseCheckBox.setChecked(true);

        // Auto increase is the option ticked at confirm, so the result carries it and the new
        // channel keeps the taken number 2.
        activity.confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("auto increase", false));
        LineupData.Chnnum added = (LineupData.Chnnum) result.getSerializableExtra("choosen channel");
        assertEquals(2, added.num);
        assertEquals("Hill View", added.name);
    }
}
