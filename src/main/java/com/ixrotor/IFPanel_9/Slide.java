package com.ixrotor.IFPanel_9;

/**
 * One page of the help slider: the drawable it shows.
 */
public class Slide {

    /**
     * A drawable resource id, which SlideAdapter passes to setImageResource.
     */
    private final int image;

    public Slide(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
