/*
 * Robolectric tests that drive the launcher screen idsengen and the idsengensub screen it starts,
 * checking images, sounds, volume, help and menu behaviour. The launch and tap helpers build each
 * screen fully set up, so every test begins on a created, started and resumed activity. imageOf
 * and playerOf read what a screen shows and plays. mediaInfo runs before every test and gives each
 * sound a 500 ms length, which the looper idling later in the tests depends on.
 */
package net.brineno.android.idsengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IdsengenTest {
    /**
     * JUnit makes a new instance per test, so these are looked up again each time, but music
     * stream volume set through am can carry across tests unless each test sets it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void mediaInfo() {
        // The host's media stand-in: every sound lasts 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Asserting the launcher entry names idsengen makes every test fail early if the manifest's
     * launcher changes; setup() runs create, start and resume.
     */
    private ActivityController<idsengen> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(idsengen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(idsengen.class, launcher).setup();
    }

    /**
     * The resolve check fails here, rather than inside Robolectric, when the intent names an
     * activity the manifest does not declare.
     */
    private idsengensub open(Intent intent) {
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(idsengensub.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each click must start
     * exactly one activity for later reads to line up.
     */
    private idsengensub tap(idsengen main, int imageId) {
        main.findViewById(imageId).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
     * compared directly with R.drawable values.
     */
    private static int imageOf(Activity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the private field mMp by name; renaming that field makes ReflectionHelpers throw.
     */
    private static ShadowMediaPlayer playerOf(idsengensub sub) {
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(sub, "mMp"));
    }

    @Test
    public void startShowsFourImagesLabelAndVolumeBar() {
        // Set before launch because the bar is expected to take its progress from the stream at
        // creation, here 4.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        idsengen main = launch().get();
        assertEquals(R.drawable.idshiharai, imageOf(main, R.id.ImageView01));
        assertEquals(R.drawable.idshiharaijosei, imageOf(main, R.id.ImageView02));
        assertEquals(R.drawable.edyjanakute, imageOf(main, R.id.ImageView03));
        assertEquals(R.drawable.twentyfourimg, imageOf(main, R.id.ImageView04));
        assertTrue(main.findViewById(R.id.TextView01).isShown());
        assertEquals("音量", ((TextView) main.findViewById(R.id.TextView01)).getText().toString());
        SeekBar bar = main.findViewById(R.id.SeekBar01);
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(4, bar.getProgress());
    }

    @Test
    public void eachSoundShowsItsImagePlaysItsSoundAndClosesWhenDone() {
        idsengen main = launch().get();
        // Only three images are tapped; the fourth row is opened with an explicit extra of 4,
        // because ImageView04 opens help instead.
        int[] taps = {R.id.ImageView01, R.id.ImageView02, R.id.ImageView03};
        int[][] shown = {{R.drawable.idshiharai, R.raw.idsaiyou}, {R.drawable.idshiharaijosei, R.raw.idsaiyoujosei},
                {R.drawable.edyjanakute, R.raw.edyjanakute}, {R.drawable.twentyfourimg, R.raw.twentyfour}};
        for (int i = 0; i < shown.length; i++) {
            idsengensub sub = i < taps.length ? tap(main, taps[i])
                    : open(new Intent(main, idsengensub.class).putExtra("PLAYED_SOUND", 4));
            // Tapping must set the extra to 1, 2 or 3 in order; for i = 3 the direct intent
            // supplies 4.
            assertEquals(i + 1, sub.getIntent().getIntExtra("PLAYED_SOUND", 0));
            assertEquals(shown[i][0], imageOf(sub, R.id.ImageView10));
            ShadowMediaPlayer player = playerOf(sub);
            assertEquals(shown[i][1], player.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            // 600 ms passes the 500 ms sound length, so completion runs and is expected to release
            // the player (END) and finish the screen.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
            assertTrue(sub.isFinishing());
        }
    }

    @Test
    public void tappingThePlayingImageStopsReleasesAndCloses() {
        idsengensub sub = tap(launch().get(), R.id.ImageView01);
        ShadowMediaPlayer player = playerOf(sub);
        // The click comes before the 500 ms completion, so the END state here comes from the tap
        // alone.
        sub.findViewById(R.id.ImageView10).performClick();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertTrue(sub.isFinishing());
    }

    @Test
    public void helpImageOpensHelpPageAndKeepsTheSoundExtra() {
        idsengen main = launch().get();
        main.findViewById(R.id.ImageView02).performClick();
        // Discards the sub-screen start from the earlier click, so the next read returns the help
        // request.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.ImageView04).performClick();
        ShadowActivity.IntentForResult help = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, help.intent.getAction());
        assertEquals("http://app-help.example/smt/", help.intent.getDataString());
        assertEquals(0, help.requestCode);
        // The help click must leave the activity's intent field holding the extra 2 set by the
        // ImageView02 click.
        assertEquals(2, ((Intent) ReflectionHelpers.getField(main, "intent")).getIntExtra("PLAYED_SOUND", 0));
    }

    @Test
    public void volumeBarSetsMusicVolumeAndFollowsItOnResume() {
        ActivityController<idsengen> controller = launch();
        SeekBar bar = controller.get().findViewById(R.id.SeekBar01);
        // setProgress from code still reaches the change listener, so the volume must follow even
        // when the change is not user-made.
        bar.setProgress(3);
        assertEquals(3, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume changes while the screen is stopped; resume must read it again, moving the
        // bar from 3 to 6.
        controller.pause().stop();
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        controller.restart().start().resume();
        assertEquals(6, bar.getProgress());
    }

    @Test
    public void quitItemClosesEitherScreenOtherItemsGoToTheSuperclass() {
        for (Activity screen : new Activity[] {launch().get(), tap(launch().get(), R.id.ImageView01)}) {
            Menu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            // An id the screens do not handle must fall through and return false without
            // finishing.
            MenuItem other = menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, "other");
            assertFalse(screen.onOptionsItemSelected(other));
            assertFalse(screen.isFinishing());
            // The quit item is expected first, at index 0, after onCreateOptionsMenu.
            MenuItem quit = menu.getItem(0);
            assertEquals("終了", quit.getTitle().toString());
            assertTrue(screen.onOptionsItemSelected(quit));
            assertTrue(screen.isFinishing());
        }
    }
}
