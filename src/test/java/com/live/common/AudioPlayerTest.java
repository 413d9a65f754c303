/*
 * Exercises the static AudioPlayer under Robolectric with shadowed MediaPlayer playback. The files
 * are empty temp files, and a media info provider gives each one a 5 s duration, so playback can
 * start and end on the shadow clock. AudioPlayer and its listener are static. So setUp installs a
 * recording listener before each test, and tearDown stops any playback left running so state
 * doesn't leak into the next test.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.common.core.AudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class AudioPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Every file plays for 5 s.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(5000, 0);
            }
        });
        AudioPlayer.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onStop() {
                events.add("stop");
            }
        });
    }

    @After
    public void tearDown() {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
        }
    }

    /**
     * Only the path matters, because the shadow player takes its duration from the provider, not
     * from the file's content.
     */
    private String voiceFile(String name) throws Exception {
        File file = folder.newFile(name);
        return file.getAbsolutePath();
    }

    @Test
    public void toggleStartsStopsAndSwitchesTheAnswerVoice() throws Exception {
        String first = voiceFile("1.m4a");
        String second = voiceFile("2.m4a");

        AudioPlayer.togglePlay(first, 1);
        assertTrue(AudioPlayer.isPlaying());
        assertTrue(AudioPlayer.isCurrent(first, 1));

        // A second toggle with the same path and id stops playback and clears the current url to
        // an empty string.
        AudioPlayer.togglePlay(first, 1);
        assertFalse(AudioPlayer.isPlaying());
        assertEquals("", AudioPlayer.getCurrentUrl());

        // Toggling a different path and id while one voice plays switches to the new voice instead
        // of stopping.
        AudioPlayer.togglePlay(first, 1);
        AudioPlayer.togglePlay(second, 2);
        assertTrue(AudioPlayer.isPlaying());
        assertTrue(AudioPlayer.isCurrent(second, 2));
        assertFalse(AudioPlayer.isCurrent(first, 1));
    }

    @Test
    public void theEndOfTheVoiceStopsThePlayer() throws Exception {
        AudioPlayer.togglePlay(voiceFile("1.m4a"), 1);

        // Advancing the main looper 6 s, past the 5 s duration, lets completion fire. That resets
        // the current id to -1 and reports stop last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(AudioPlayer.isPlaying());
        assertEquals(-1, AudioPlayer.getCurrentId());
        assertEquals("stop", events.get(events.size() - 1));
    }
}
