/*
 * Opens the about screen from the user menu and checks that it shows the build's version name with
 * a leading v.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import com.ji.sell.BuildConfig;
import com.ji.sell.R;

import org.junit.Test;

public class AboutUsFragmentTest extends UserScreenTest {

    @Test
    public void aboutUsShowsTheVersion() throws Exception {
        AboutUsFragment about = openMenu("关于我们", AboutUsFragment.class);
        assertEquals("v" + BuildConfig.VERSION_NAME, text(about.getView(), R.id.tv_version));
    }
}
