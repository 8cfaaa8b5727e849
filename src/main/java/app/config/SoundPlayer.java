package app.config;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a short raw sound once, then frees the player.
 */
public final class SoundPlayer {

    public void play(Context context, int rawRes) {
        if (context == null) return;
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
