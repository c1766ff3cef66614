package com.privevia.biz_base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.largeimage.LargeImageView;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.ui.SinglePhotoBigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoVideoViewerTest {
    private final StubServer stub = TestSupport.server();

    private String servePng(String name, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().setColor(Color.RED);
        img.getGraphics().fillRect(0, 0, w, h);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return stub.serveFile(name, out.toByteArray());
    }

    /** Intent that a start(context, url) call put, as the program starts it. */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static LargeImageView page(ViewPager pager, int index) {
        View root = pager.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return (LargeImageView) pager.getChildAt(index).findViewById(R.id.imageView);
    }

    @Test
    public void photoViewerDownloadsShowsSwipesAndCloses() throws Exception {
        String a = servePng("viewer_a.png", 40, 30);
        String b = servePng("viewer_b.png", 20, 50);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBigShowActivity.start(from, a);
        Intent intent = started(from);
        assertEquals(Arrays.asList(a), intent.getStringArrayListExtra("extra_urls"));

        intent.putStringArrayListExtra("extra_urls", new ArrayList<>(Arrays.asList(a, b)));
        PhotoBigShowActivity viewer = Robolectric.buildActivity(PhotoBigShowActivity.class, intent).setup().get();
        final LargeImageView first = page(viewer.viewPager, 0);
        final LargeImageView second = page(viewer.viewPager, 1);
        TestSupport.waitFor(() -> first.getDrawable() != null && second.getDrawable() != null);
        assertEquals(40, first.getDrawable().getIntrinsicWidth());
        assertEquals(50, second.getDrawable().getIntrinsicHeight());
        viewer.viewPager.setCurrentItem(1);
        assertEquals(1, viewer.viewPager.getCurrentItem());

        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void otherViewersShowTheirUrlAndCloseWithoutOne() throws Exception {
        String a = servePng("viewer_c.png", 30, 30);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.taltazo.hand_keyuan.ui.PhotoBigShowActivity.start(from, a);
        com.taltazo.hand_keyuan.ui.PhotoBigShowActivity swipe = Robolectric.buildActivity(
                com.taltazo.hand_keyuan.ui.PhotoBigShowActivity.class, started(from)).setup().get();
        final LargeImageView swipePage = page(swipe.viewPager, 0);
        TestSupport.waitFor(() -> swipePage.getDrawable() != null);
        swipe.findViewById(R.id.iv_close).performClick();
        assertTrue(swipe.isFinishing());

        Intent single = new Intent(RuntimeEnvironment.getApplication(), SinglePhotoBigActivity.class).putExtra("extra_url", a);
        SinglePhotoBigActivity one = Robolectric.buildActivity(SinglePhotoBigActivity.class, single).setup().get();
        final LargeImageView image = one.findViewById(R.id.imageView);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        assertTrue(Robolectric.buildActivity(SinglePhotoBigActivity.class).setup().get().isFinishing());
    }

    @Test
    public void videoPlaysUrlWithLoadingUntilPreparedAndNoUrlCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.start(from, "https://appdata.example/demo.mp4");
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, started(from)).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("https://appdata.example/demo.mp4", shadowOf(video).getVideoPath());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(loading.isShowing());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(loading.isShowing());

        VideoPlayActivity.start(from, null);
        assertTrue(Robolectric.buildActivity(VideoPlayActivity.class, started(from)).setup().get().isFinishing());
    }
}
