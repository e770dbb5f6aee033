package com.seldeno.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The add-a-remote screens, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AddFlowTest {

    @Before
    public void setUp() {
        MyApp.initSdk(RuntimeEnvironment.getApplication());
    }

    /** Lets the code library answer: its work runs in the background and reports on the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void layout(Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void countryIsFilteredAndReturned() throws Exception {
        ChooseCountryActivity activity = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv);
        await(() -> list.getAdapter().getItemCount() == 1);
        EditText search = activity.findViewById(R.id.et);
        search.setText("xyz");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("chin");
        assertEquals(1, list.getAdapter().getItemCount());
        layout(activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("CN", result.getStringExtra("ctry_code"));
    }
}
