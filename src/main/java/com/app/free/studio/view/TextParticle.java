/*
 * State of one sprite: position, velocity, frame and its direction, scale and rotation.
 */
package com.app.free.studio.view;

public final class TextParticle {

    int frame;

    float fade;
    
    float pulse;

    float scale;

    float speedX;
    
    float speedY;

    float x;

    float y;

    boolean reversing;

    int rotation;
    
    float weight;

}
