// Stands in for OpenVPN for Android core (de.blinkt.openvpn.core), which is not published on Maven
// Central: binds OpenVPNService at app start and keeps its management binder in
// RhythmOpenVPNService.binder while bound.
package de.blinkt.openvpn.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class StatusListener {
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RhythmOpenVPNService.binder = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            RhythmOpenVPNService.binder = null;
        }
    };

    public void init(Context context) {
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }
}
