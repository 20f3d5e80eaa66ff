/*
 * Forms one half of a pair with GuardService. Each start command starts GuardService and binds to
 * it with BIND_IMPORTANT, and when that binding drops, the connection callback starts and binds it
 * again. The binder returned from onBind implements the GuardServiceAidl stub with an empty
 * jobSign, so binding here does nothing beyond connecting.
 */
package com.example.pusecurityup;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.example.pusecurityup.service.jobService.GuardService;
import com.example.pusecurityup.service.jobService.GuardServiceAidl;

/**
 * GuardService的另一半：绑定GuardService，绑定断开时重新启动并绑定它
 */
public class MyService extends Service {

    private IBinder mIBinder = new GuardServiceAidl.Stub() {
        @Override
        public void jobSign(String name) throws RemoteException {

        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //重新启动并绑定断开的GuardService
            startGuard();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startGuard();
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // startGuard.
        return START_STICKY;
    }

    private void startGuard() {
        startService(new Intent(this, GuardService.class));
        // The startService call just before this keeps GuardService running on its own once this
        // binding ends.
        bindService(new Intent(this, GuardService.class), mConnection, Context.BIND_IMPORTANT);
    }

    @Override
    public void onDestroy() {
        unbindService(mConnection);
        super.onDestroy();
    }
}
