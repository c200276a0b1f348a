/*
 * Drives the Reels video editor under Robolectric, from opening a template through export and
 * photo replacement. openEditor taps the first template on a Reels tab and builds
 * VideoEditActivity from the intent that tap sends, then waits until the preview animation, the
 * time text and the seek bar have all moved. Export is started with readMore, and the written MP4
 * is checked with the external ffprobe and ffmpeg programs, so both must be on the PATH of the
 * machine running the tests. The other tests cover a refused export while the music overlay shows,
 * a photo deleted from disk, unreadable music, and a photo replaced through CropPhotoActivity.
 * setUp fixes every shadow player's duration before any editor opens.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.CropPhotoActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;
import utils.AudioPathUtils;

/** The editor (preview, export) and cropping a replaced photo, opened from a Reels row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void setUp() {
        // Every data source gets a 3000 ms duration and no preparation delay, so the shadow player
        // accepts whatever music file the editor sets.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** A new user taps the first bundled template on a Reels tab listing {@code rows} templates. */
    static VideoEditActivity openEditor(int rows) throws Exception {
        // rows is how many templates the Reels tab lists, and index 0 picks the first of them; the
        // result is the intent that the Reels row would start.
        Intent intent = ReelsTest.tap(ReelsTest.openTab(rows), 0);
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        // Robolectric plays an endless animation once, so "playing" is: the frames and the time advanced
        TestSupport.waitUntil("preview", 5000, () -> editor.binding.lvAnimationView.getFrame() > 0
                && !editor.binding.timeText.getText().toString().isEmpty() && editor.binding.seekBar.getProgress() > 0);
        // Music must also be playing, so every caller starts from an editor whose animation and
        // player both run.
        assertTrue(editor.mediaPlayer.isPlaying());
        return editor;
    }

    /** Centre pixel of the preview as drawn now. */
    static int previewPixel(VideoEditActivity editor) {
        // The view must already be laid out: a width or height of zero makes createBitmap throw.
        View view = editor.binding.lvAnimationView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the current frame into an offscreen ARGB_8888 bitmap, so the pixel is exactly what
        // the view would show, without needing a window.
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Prints each stream's codec_type on its own line with no prefix, for example "video" then
     * "audio".
     */
    static String ffprobe(File video) throws Exception {
        // stderr is merged into stdout, so an ffprobe error message ends up in the returned text,
        // and the caller's assertion prints it.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", video.getPath()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        // All output is read before waiting, so the child can never block on a full pipe while
        // this thread waits for it to exit.
        process.waitFor();
        return out;
    }

    /** Red and blue of the centre of the video's frame at {@code time} seconds. */
    static int[] centreRedBlue(File video, String time) throws Exception {
        // Seeks to time, decodes one frame, crops the central half in each dimension and scales
        // that to a single pixel, writing three rgb24 bytes to stdout; the colour is therefore an
        // average of the centre region.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", time, "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=iw/2:ih/2,scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = process.getInputStream().readAllBytes();
        process.waitFor();
        // Index 0 is red and 2 is blue, and & 255 turns a signed byte into 0..255 (byte -56
        // becomes 200). If ffmpeg writes nothing, the indexing throws.
        return new int[] {rgb[0] & 255, rgb[2] & 255};
    }

    @Test
    public void exportWritesMp4WithVideoAndAudioAndOpensPlayer() throws Exception {
        // Two templates are listed, and the thumbnail list must hold two photos.
        VideoEditActivity editor = openEditor(2);
        assertEquals(2, editor.binding.previewImageList.getAdapter().getItemCount());
        editor.binding.readMore.performClick();
        Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps
        // what the lambda polled. The 180 s limit allows for real encoding.
        TestSupport.waitUntil("export", 180000, () -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(PlayVideoActivity.class.getName(), next[0].getComponent().getClassName());
        File out = new File(next[0].getStringExtra("path"));
        // Exports land in filesDir/FinalVideo under a name that starts with Vid_ and ends with
        // .mp4.
        assertEquals(new File(editor.getFilesDir(), "FinalVideo"), out.getParentFile());
        assertTrue(out.getName().matches("Vid_.*\\.mp4"));
        String streams = ffprobe(out);
        assertTrue(streams, streams.contains("video") && streams.contains("audio"));
        // the template's navy photo shows for the first 1.5 s, its gold one after: colours keep their channels
        int[] navy = centreRedBlue(out, "0.5"), gold = centreRedBlue(out, "2.0");
        // At 0.5 s blue must exceed red by more than 60 (red 20, blue 110 passes); at 2.0 s red
        // must exceed blue by more than 150. The message shows the pair on failure.
        assertTrue(navy[0] + "," + navy[1], navy[1] > navy[0] + 60);
        assertTrue(gold[0] + "," + gold[1], gold[0] > gold[1] + 150);
        // Exactly one file is in FinalVideo, so the export leaves no other outputs beside the MP4.
        assertEquals(1, out.getParentFile().list().length);
        // Handing the video to the player also closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void exportIsRefusedWhileOverlayShowsAndBackAsksFirst() throws Exception {
        VideoEditActivity editor = openEditor(2);
        // audioMusic opens the overlay that blocks export.
        editor.binding.audioMusic.performClick();
        assertEquals(View.VISIBLE, editor.binding.overlayView.getVisibility());
        editor.binding.readMore.performClick();
        assertEquals(editor.getString(R.string.exit_overlay_title), ShadowToast.getTextOfLatestToast());
        // The refused export does not even create the FinalVideo directory.
        assertFalse(new File(editor.getFilesDir(), "FinalVideo").exists());

        editor.onBackPressed(); // what the system back key calls
        // Back shows a confirmation dialog instead of finishing right away.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the main looper run what the confirmation posted, and only then is the editor
        // finishing.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        // the closed editor lets go of its player
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(editor);
        // END is the shadow state after release(), so destroying the editor releases its
        // MediaPlayer.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(editor.mediaPlayer).getState());
    }

    @Test
    public void exportWithAPhotoMissingOnDiskStillWritesTheVideo() throws Exception {
        VideoEditActivity editor = openEditor(2);
        // one of the template's photos is gone from disk: the export leaves it out of the frames
        assertTrue(new File(editor.getFilesDir(), "content/temp/img_1.jpg").delete());
        editor.binding.readMore.performClick();
        Intent[] next = {null};
        TestSupport.waitUntil("export", 60000, () -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        // A non-empty output is enough here; the colours are checked in the full export test.
        assertTrue(new File(next[0].getStringExtra("path")).length() > 0);
    }

    @Test
    public void failedExportGivesTheControlsBack() throws Exception {
        VideoEditActivity editor = openEditor(2);
        // music that ffmpeg cannot read makes the last export step fail
        Files.write(new File(AudioPathUtils.getAudioPath(editor)).toPath(), new byte[] {1, 2, 3});
        editor.binding.readMore.performClick();
        // Export disables its own button at once, so a second tap cannot start a second export.
        assertFalse(editor.binding.readMore.isEnabled());
        TestSupport.waitUntil("controls back", 60000, () -> editor.binding.readMore.isEnabled());
        // After the failure the editor stays open, the button works again and no player screen was
        // started.
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void replacedPhotoGoesThroughCropAndShowsInPreview() throws Exception {
        VideoEditActivity editor = openEditor(2);
        // thumbnail 0 is one of the template's two photos; img_0 shows in frames 0-44, img_1 in 45-89
        File img = new File(editor.imageUris.get(0).getPath());
        // Picks a frame inside the span where thumbnail 0's photo shows: 20 for img_0, 65 for
        // img_1.
        int frame = img.getName().equals("img_0.jpg") ? 20 : 65;
        // Pausing keeps the animation on the chosen frame between draws.
        editor.binding.lvAnimationView.pauseAnimation();
        editor.binding.lvAnimationView.setFrame(frame);
        int before = previewPixel(editor);
        // the user's photo: plain green
        File photo = new File(editor.getCacheDir(), "photo.png");
        // A 360×640 plain green PNG is written to the cache so the picker can return its file URI.
        Bitmap green = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView thumbs = editor.binding.previewImageList;
        // Tapping thumbnail 0 starts a picker for result, and the test answers it with the green
        // photo.
        thumbs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The picked photo goes to CropPhotoActivity for result, not straight into the template.
        Intent cropIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CropPhotoActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, cropIntent).setup().get();
        // Done is tapped only after the crop view has a width, so the crop runs on a measured
        // view.
        TestSupport.waitUntil("crop layout", 3000, () -> crop.findViewById(R.id.cropImageView).getWidth() > 0);
        crop.findViewById(R.id.doneButton).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Hands the crop activity's own result intent back to the editor, as the system would.
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // The old pixel must not already be green; otherwise the later check would prove nothing.
        assertFalse(green(before));
        // The cropped photo is written over the template's file at the same path, and re-setting
        // the frame on each poll makes the preview redraw from it.
        TestSupport.waitUntil("new photo in preview", 10000, () -> {
            Bitmap decoded = BitmapFactory.decodeFile(img.getPath());
            editor.binding.lvAnimationView.setFrame(frame);
            return decoded != null && green(decoded.getPixel(decoded.getWidth() / 2, decoded.getHeight() / 2)) && green(previewPixel(editor));
        });
    }

    /**
     * Green is above 200 while red and blue are below 60; Color.GREEN (0, 255, 0) passes, with
     * room for compression and scaling changes.
     */
    static boolean green(int color) {
        return Color.green(color) > 200 && Color.red(color) < 60 && Color.blue(color) < 60;
    }
}
