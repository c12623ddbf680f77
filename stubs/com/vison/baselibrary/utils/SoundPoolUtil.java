package com.vison.baselibrary.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Stand-in for the vendor base library's sound helper: plays a raw sound through a SoundPool, at
 * once where it is loaded, else as soon as its load completes.
 */
public class SoundPoolUtil {

    private static SoundPool soundPool;
    private static final SparseIntArray loaded = new SparseIntArray();

    public static void play(Context context, int raw) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()).build();
            soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
                if (status == 0) {
                    pool.play(soundId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        int soundId = loaded.get(raw);
        if (soundId != 0) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        } else {
            loaded.put(raw, soundPool.load(context.getApplicationContext(), raw, 1));
        }
    }
}
