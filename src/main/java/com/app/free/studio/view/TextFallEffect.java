/*
 * Animates a few sprites that enter from the left or right edge in the lower half of the screen
 * and drift across it, cycling through a horizontal strip of frameCount frames. setup picks the
 * delay and speed ranges from the performance preference, loads the strip, reads the screen size
 * and spawns all particles, then sizes the destination rectangle for the screen density. draw
 * translates, scales and rotates the canvas for each particle and copies its current frame into
 * the shared dstRect. It then optionally advances the frame and position, and respawns particles
 * that leave a band 10 px wider than the screen.
 */
package com.app.free.studio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.Random;

public final class TextFallEffect implements AnimationOverlay {
    
    /**
     * Frame strip loaded unscaled; release recycles it.
     */
    private Bitmap bitmap;
    
    private int delay = 20;
    
    private int screenHeight;

    private int screenWidth;
    
    /**
     * Upper clamp for a particle's scale; the lower clamp is 0.6.
     */
    private float maxScale = 0.8f;

    private TextParticle[] particles;

    private Random random = new Random();
    
    /**
     * The default of 80 is replaced by 5 in the constructor before the array is allocated.
     */
    private int particleCount = 80;

    private int spawnRangeX = 3;

    private int spawnRangeY = 3;
    
    private int originX;

    private int originY;
    
    /**
     * The strip holds this many equal-width frames side by side. srcRect, originX and dstRect all
     * divide the strip width by it.
     */
    private int frameCount = 4;
    
    /**
     * srcRect is rewritten for each particle. dstRect is fixed after setup and shared by all
     * particles, which differ only through the canvas transform.
     */
    private Rect srcRect = new Rect();

    private Rect dstRect = new Rect();

    public TextFallEffect(Context context, int params) {
        particleCount = 5;
        particles = new TextParticle[particleCount];
        setup(context);
    }
    
    private void setup(Context context) {
        try {
            // High performance gives a 20 delay and speed ranges of 3. Otherwise the delay is 30
            // and the ranges are 2.
            if (LockScreenPrefs.isHighPerformance(context)) {
                delay = 20;
                spawnRangeX = 3;
                spawnRangeY = 3;
            } else {
                delay = 30;
                spawnRangeX = 2;
                spawnRangeY = 2;
            }
            bitmap = LockScreenPrefs.loadBitmap(context, "text.dat");
            screenWidth = LockScreenPrefs.getScreenWidth(context);
            screenHeight = LockScreenPrefs.getScreenHeight(context);
            // Half of one frame's unscaled size. For example, a 400x100 strip gives -400/8 = -50
            // and -100/2 = -50.
            originX = -bitmap.getWidth() / (frameCount * 2);
            originY = -bitmap.getHeight() / 2;
            // Passing true allocates each particle. This must come after the ranges and screen
            // size are set, because resetParticle reads them.
            for (int count = 0; count < particleCount; count++) {
                resetParticle(count, true);
            }
            dstRect.left = originX;
            dstRect.top = originY;
            
            DisplayMetrics dm = new DisplayMetrics();  
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
            windowManager.getDefaultDisplay().getMetrics(dm);  
            float n;
            // Density divisor for the on-screen frame size: 240 dpi gives 2, and unlisted
            // densities give 1.
            switch (dm.densityDpi) {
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
            // For a 400x100 strip at n = 1, dstRect runs from -50 to 50 on both axes, one full
            // frame centered on the origin. At n = 2 it is 50 px wide and 50 px tall.
            dstRect.right = dstRect.left + (int) (bitmap.getWidth() / (frameCount * n));
            dstRect.bottom = dstRect.top + (int) (bitmap.getHeight() / n);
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
                // Bounces the frame off the ends of the strip, so the sequence runs 0, 1, 2, 3, 2,
                // 1, 0, 1 and so on.
                if (particles[index].frame >= frameCount - 1) {
                    particles[index].frame = frameCount - 1;
                    particles[index].reversing = false;
                } else if (particles[index].frame <= 0) {
                    particles[index].frame = 0;
                    particles[index].reversing = true;
                }
                canvas.translate(x, y);
                canvas.scale(particles[index].scale, particles[index].scale);
                // Rotation in degrees comes from resetParticle and lies between -44 and 44, with
                // its sign set by the entry side.
                canvas.rotate(particles[index].rotation);
                // Picks the frame's slice of the strip; frame 2 of a 400 px strip copies x 200 to
                // 300.
                srcRect.left = particles[index].frame * bitmap.getWidth() / frameCount;
                srcRect.top = 0;
                srcRect.right = srcRect.left + bitmap.getWidth() / frameCount;
                srcRect.bottom = srcRect.top + bitmap.getHeight();
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.restore();
                // When false, the frame and position stay put, but the bounds check below still
                // runs.
                if (isUpdatePosition) {
                    if (particles[index].reversing) {
                        particles[index].pulse += 0.02f;
                        particles[index].frame++;
                        if (particles[index].frame >= frameCount - 1) {
                            particles[index].frame = frameCount - 1;
                        }
                    } else {
                        particles[index].pulse -= 0.02f;
                        particles[index].frame--;
                        if (particles[index].frame <= 0) {
                            particles[index].frame = 0;
                        }
                    }                  
                    particles[index].fade -= 0.001f;
                    particles[index].x += particles[index].speedX;
                    particles[index].y += particles[index].speedY;
                }
                // Uses the position from before this frame's move. The band reaches 10 px past
                // each side edge, so spawns at x -9 to 0 or screenWidth to screenWidth+9 are not
                // reset at once.
                if (y > 0f && x < screenWidth + 10 && y < screenHeight && x > -10f) {
                    continue;
                }
                resetParticle(index, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true allocates a new particle, and passing false re-randomizes the existing one in
     * its slot.
     */
    private void resetParticle(int index, boolean isAllRandom) {
        TextParticle particle;
        if (isAllRandom) {
            particle = new TextParticle();
        } else {
            particle = particles[index];
        }
        // Scale is clamped to 0.6 to maxScale, and frame restarts at 0.
        particle.scale = random.nextFloat();
        particle.frame = 0;
        if (particle.scale < 0.6f) {
            particle.scale = 0.6f;
        } else if (particle.scale > maxScale) {
            particle.scale = maxScale;
        }
        particle.fade = random.nextFloat();
        if (particle.fade < 0.3f) {
            particle.fade = 0.3f;
        }
        particle.pulse = particle.scale;
        particle.weight = random.nextFloat();
        if (particle.weight < 0.7f) {
            particle.weight = 0.7f;
        }
        particle.reversing = true;
        // speedY is drawn first, and its magnitude feeds speedX. With ranges of 3, nextInt 2 gives
        // speedY -2 and speedX 3 to 5, and the even 4 becomes -4. speedY -2 is then negated to 2,
        // moving the particle downward. speedY 0 gives speedX 1, -2 or 3.
        particle.speedY = -random.nextInt(spawnRangeY);
        particle.speedX = Math.abs(particle.speedY) + 1.0f + random.nextInt(spawnRangeX);
        if (particle.speedX % 2.0f == 0.0f) {
            particle.speedX = -particle.speedX;
        }
        if (particle.speedY % 2.0f == 0.0f) {
            particle.speedY = -particle.speedY;
        }
        // A positive speedX starts the particle just left of the screen, tilted 0 to 44 degrees. A
        // negative one starts just past the right edge, tilted 0 to -44 degrees.
        if (particle.speedX > 0.0f) {
            particle.x = -random.nextInt(10);
            particle.rotation = random.nextInt(45);
        } else {
            particle.x = screenWidth + random.nextInt(10);
            particle.rotation = -random.nextInt(45);
        }
        // Spawns land in the lower half of the screen; a height of 1920 gives y from 960 to 1919.
        particle.y = (screenHeight / 2) + random.nextInt(screenHeight / 2);
        particles[index] = particle;
    }

}
