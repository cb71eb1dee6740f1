/*
 * Starts the main screen against the per-test server and waits for the category list to fill. It
 * checks the default tab and the category count, then switches tabs and checks the Me page's login
 * label.
 */
package com.weltetia.thornpear;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.thornpear.ui.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void startsOnHomeTabWithServersData() {
        MainActivity main = start(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.rv_category);
        // Data comes from worker threads, so this runs the main looper until the adapter exists
        // and holds rows.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        assertTrue(main.mRbHome.isChecked());
        // Four is the number of categories the server returns in this test.
        assertEquals(4, categories.getAdapter().getItemCount());
        // the cart and Me tabs open
        main.findViewById(R.id.rb_menu).performClick();
        main.findViewById(R.id.rb_message).performClick();
        // Gives the tab switches' requests and UI posts time to land before the label is read.
        settle();
        // The test never logs in, so the Me page shows the login/register prompt.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_login_or_register)).getText().toString());
    }
}
