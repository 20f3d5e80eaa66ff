/*
 * Runs as a started service that holds a binding to MyService. onStartCommand binds to MyService.
 * When that connection drops, the connection callback starts MyService again and rebinds with the
 * same connection object. Clients that bind here get a GuardServiceAidl stub, and the binding to
 * MyService is released in onDestroy.
 */
package com.example.pusecurityup.service.jobService;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.example.pusecurityup.MyService;

public class GuardService extends Service {
    public static final String TAG = "GuardService";
    private static final int GUARD_SERVICE_ID = 2;

    private IBinder mIBinder = new GuardServiceAidl.Stub() {
        @Override
        public void jobSign(String name) throws RemoteException {

        }
    };

    /**
     * The first bind, every rebind and the unbind in onDestroy all pass this one object, which is
     * how unbindService finds the registration.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //重新启动并绑定断开的MyService
            // Starting MyService before binding lets it keep running after this binding is
            // dropped. BIND_IMPORTANT raises its priority while bound.
            GuardService.this.startService(new Intent(GuardService.this, MyService.class));
            GuardService.this.bindService(new Intent(GuardService.this, MyService.class), GuardService.this.mConnection, Context.BIND_IMPORTANT);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //绑定MyService
        bindService(new Intent(this, MyService.class), mConnection, Context.BIND_IMPORTANT);
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onStartCommand again and restores the binding.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unbindService(mConnection);
        super.onDestroy();
    }
}
