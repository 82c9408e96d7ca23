package com.GarvaVex.BubblePopGeographyFree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
