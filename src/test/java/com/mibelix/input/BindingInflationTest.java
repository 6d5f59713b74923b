/*
 * Checks that ActivitySplashBinding inflates its layout and that each field is the same object
 * findViewById returns from its root, compared with assertSame. The last assertion pins
 * R.id.m_send_iv to one fixed integer, so any change in id numbering fails here.
 */
package com.mibelix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.binding2.ActivitySplashBinding;

import server.BusinessServer;

/**
 * Robolectric supplies the Application and resources the inflater needs.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    /** The Application installs the server client when it starts: point it at the stand-in first. */
    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    @Test
    public void splashBindingInflatesCompiledLayoutAndFindsItsViews() {
        ActivitySplashBinding binding =
                ActivitySplashBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()));
        assertSame(binding.mNameTv, binding.getRoot().findViewById(R.id.m_name_tv));
        assertSame(binding.mPicIv, binding.getRoot().findViewById(R.id.m_pic_iv));
        assertSame(binding.splash, binding.getRoot().findViewById(R.id.splash));
        assertEquals(2131231314, R.id.m_send_iv);
    }
}
