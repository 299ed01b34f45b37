/*
 * Mutable state of one sparkle: position, velocity, pulsing scale and direction.
 */
package com.app.free.studio.view;

public final class SparkleParticle {

    float fade;

    float scale;
    
    float scaleLimit;

    float speedX, speedY;

    float x, y;

    boolean reversing;

    float baseScale;
	
}
