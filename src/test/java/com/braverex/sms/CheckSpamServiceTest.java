package com.braverex.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.braverex.receiver.CallBlockTest;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CheckServiceBinder;

/**
 * A component binding with the spam-check action gets the filter's binder, which answers as the SMS
 * filter does: a number blacklisted on the spam panel is spam, another passes.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckSpamServiceTest {

    @Test
    public void boundClientAsksTheFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        BMSActivity main = CallBlockTest.startApp(app);
        CallBlockTest.blacklist(main, "0977000111", true, false);

        Intent bind = new Intent("bms.main.intent.action.bindCheckService").setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveService(bind, 0);
        assertEquals(CheckSpamBtalkService.class.getName(), found.serviceInfo.name);
        CheckSpamBtalkService service = Robolectric.buildService(CheckSpamBtalkService.class, bind).create().get();
        CheckServiceBinder binder = (CheckServiceBinder) service.onBind(bind);

        assertEquals(1, binder.checkSpam("0977000111", "Hello"));
        assertEquals(-1, binder.checkSpam("0977000222", "Hello"));
        assertNull(service.onBind(new Intent("another.action")));
    }
}
