package com.braverex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackupRestoreConfigBinder;

/** A client binding with the service's action finds it through the manifest and gets its binder. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreServiceTest {

    @Test
    public void clientBindingWithTheActionGetsTheBinder() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("bms.main.intent.action.bindBackupRestoreService").setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveService(bind, 0);
        assertEquals(BackupRestoreConfigRemoteService.class.getName(), found.serviceInfo.name);
        assertTrue(found.serviceInfo.exported);

        BackupRestoreConfigRemoteService service = Robolectric.buildService(BackupRestoreConfigRemoteService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        assertTrue(binder instanceof BackupRestoreConfigBinder);
        assertEquals(app, ((BackupRestoreConfigBinder) binder).context);
        assertNull(service.onBind(new Intent("another.action")));
    }
}
