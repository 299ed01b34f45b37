/*
 * Draws a field of pulsing sparkles, all copies of one bitmap, scattered over the screen. The
 * constructor sizes the particle array to 20. initialize then picks the delay, scales the bitmap
 * for the screen density, reads the screen size and fills every slot. draw renders each particle
 * centered on its position with size and opacity tied to its pulsing scale, optionally advances
 * it, and respawns it at a random spot once it leaves the screen. release recycles the bitmap and
 * drops the reference.
 */
package com.app.free.studio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.Random;

public final class SparkleEffect implements AnimationOverlay {
    
    /**
     * Sparkle image after density scaling in initialize; release recycles it.
     */
    private Bitmap bitmap;

    private SparkleParticle[] particles;

    private Random random = new Random();
    
    /**
     * The default of 80 is replaced by 20 in the constructor before the array is allocated, and
     * every loop runs to this count.
     */
    private int particleCount = 80;

    /**
     * Exclusive upper bounds passed to nextInt for the velocities: 3 by default, or 2 below XHIGH
     * density.
     */
    private int spawnRangeX = 3;

    private int spawnRangeY = 3;
    
    private int screenHeight;

    private int screenWidth;
    
    /**
     * Negative half-size of the bitmap, so drawing at this offset centers the image on the
     * translated particle position.
     */
    private int originX;

    private int originY;
    
    private int delay = 20;

    public SparkleEffect(Context context, int params) {
        particleCount = 20;
        particles = new SparkleParticle[particleCount];
        initialize(context);
    }
    
    private void initialize(Context context) {
        // Setup runs inside one try. If it fails midway, the remaining slots stay null, and draw's
        // own try catches the resulting exception.
        try {
            if (LockScreenPrefs.isHighPerformance(context)) {
                delay = 20;
            } else {
                delay = 30;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            float n;
            // The divisor shrinks the bitmap on lower densities. For example, 240 dpi gives n = 2,
            // so a 90x90 source becomes 45x45. Unlisted densities such as 213 use 1 and keep the
            // source size.
            switch (displayMetrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW://120
                    n = 4f;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM://160
                    n = 3f;
                    break;
                case DisplayMetrics.DENSITY_HIGH://240
                    n = 2f;
                    break;
                case DisplayMetrics.DENSITY_XHIGH://320
                    n = 1.5f;
                    break;
                case DisplayMetrics.DENSITY_XXHIGH://480
                    n = 1f;
                    break;
                default:
                    n = 1f;
                    break;
            }
            Bitmap source = LockScreenPrefs.loadBitmap(context, "text2.dat");
            if (n != 1.0f) {
                bitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() / n), (int) (source.getHeight() / n), false);
            } else {
                bitmap = source;
            }
            // The source is recycled only when a scaled copy replaced it. At n = 1 both names
            // refer to the same bitmap, which must stay alive.
            if (bitmap != source){
                source.recycle();
            }
            if (displayMetrics.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
                spawnRangeX = 2;
                spawnRangeY = 2;
            }
            screenWidth = LockScreenPrefs.getScreenWidth(context);
            screenHeight = LockScreenPrefs.getScreenHeight(context);
            // Integer division, so a 45 px wide bitmap gives originX = -22.
            originX = -bitmap.getWidth() / 2;
            originY = -bitmap.getHeight() / 2;
            // Passing true constructs each particle, since the slots start out null. This must
            // follow the screen size and range setup, because resetParticle reads them.
            for (int i = 0; i < particleCount; i++) {
                resetParticle(i, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getDelay() {
        return this.delay;
    }

    @Override
    public final void draw(Canvas canvas, boolean isUpdatePosition, Paint paint) {
        try {
			for (int index = 0; index < particleCount; index++) {
                float x = particles[index].x;
                float y = particles[index].y;
                canvas.save();
                // Clamps scale and flips its direction at the ends. reversing true means growing,
                // so the scale pulses between 0.1 and 0.8.
                if (particles[index].scale >= 0.8f) {
                    particles[index].scale = 0.8f;
                    particles[index].reversing = false;
                } else if (particles[index].scale < 0.1f) {
                    particles[index].scale = 0.1f;
                    particles[index].reversing = true;
                }
                canvas.translate(x, y);
                canvas.scale(particles[index].scale, particles[index].scale);
                // The two scales multiply; for example, a pulse scale of 0.5 and a baseScale of
                // 0.9 draw the sparkle at 0.45 size.
                canvas.scale(particles[index].baseScale, particles[index].baseScale);
                // Opacity follows the pulse: scale 0.8 gives 255, 0.4 gives 127, and 0.1 gives 31.
                paint.setAlpha((int) ((particles[index].scale / 0.8f) * 255.0f));
                canvas.drawBitmap(bitmap, originX, originY, paint);
                canvas.restore();
                // When false, the particle is redrawn in place and its scale stays put. The bounds
                // check below still runs.
                if (isUpdatePosition) {
                    if (particles[index].reversing) {
                        particles[index].scale += 0.02f;
                    } else {
                        particles[index].scale -= 0.02f;
                    }                 
                    particles[index].fade -= 0.001f;
                    particles[index].x += particles[index].speedX;
                    particles[index].y += particles[index].speedY;
                }

                // Tests the position read before this frame's move, so an exit is caught on the
                // following draw. A coordinate equal to 0 counts as outside, so a particle spawned
                // at x or y 0 respawns on its first draw.
                if (y <= 0f ||x >= screenWidth || y >= screenHeight || x <= 0f) {
                    resetParticle(index, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        try {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true allocates a new particle, and passing false re-randomizes the existing object
     * in its slot.
     */
    private void resetParticle(int index, boolean isAllRandom) {
        SparkleParticle particle;
        if (isAllRandom) {
            particle = new SparkleParticle();
        } else {
            particle = particles[index];
        }
        // scaleLimit is clamped to 0.1 to 0.8, and the pulse starts from it.
        particle.scaleLimit = random.nextFloat();
        if (particle.scaleLimit < 0.1f) {
            particle.scaleLimit = 0.1f;
        } else if (particle.scaleLimit > 0.8f) {
            particle.scaleLimit = 0.8f;
        }
        particle.fade = random.nextFloat();
        if (particle.fade < 0.3f) {
            particle.fade = 0.3f;
        }
        particle.scale = particle.scaleLimit;
        particle.baseScale = random.nextFloat();
        if (particle.baseScale < 0.7f) {
            particle.baseScale = 0.7f;
        }
        particle.reversing = true;
        // With a range of 3, nextInt gives 0 to 2, so speedX is 1, 2 or 3, and the even 2 is
        // negated to -2. speedY is 0, -1 or -2, and the even values are negated, giving 0, -1 or
        // 2. Units are pixels per advancing draw.
        particle.speedX = random.nextInt(spawnRangeX) + 1;
        particle.speedY = -random.nextInt(spawnRangeY);
        if (particle.speedX % 2.0f == 0.0f) {
            particle.speedX = -particle.speedX;
        }
        if (particle.speedY % 2.0f == 0.0f) {
            particle.speedY = -particle.speedY;
        }
        // Respawns are spread uniformly over the whole screen.
        particle.x = random.nextInt(screenWidth);
        particle.y = random.nextInt(screenHeight);
        particles[index] = particle;
    }
    
}
