package com.codetroopers.festrooperAndroid.ui.activity.core;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.MenuItem;

import com.codetroopers.festrooperAndroid.service.player.MusicService;

/**
 * Detail screen with an up arrow that closes it, bound to the music service while started.
 */
public abstract class UpButtonActivity extends BaseActionBarActivity {

    /**
     * Set once the service is connected. It is kept after onStop, so a result delivered before the
     * new connection still finds a service.
     */
    protected MusicService mMusicService;

    private final ServiceConnection mMusicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMusicService = ((MusicService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMusicService = null;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        bindService(new Intent(this, MusicService.class), mMusicServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        unbindService(mMusicServiceConnection);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
