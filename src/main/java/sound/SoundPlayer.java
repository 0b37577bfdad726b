/*
 * Holds one SoundPool whose sounds play with notification usage attributes, plus a map from sound
 * type to the id the pool returned for it.
 */
package sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Short sounds of a screen: each sound type maps to the id its sound has in the pool once loaded.
 */
public class SoundPlayer {

    public final SoundPool soundPool = new SoundPool.Builder()
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            .build();
    public final Map<Integer, Integer> soundIds = new HashMap<>();
}
