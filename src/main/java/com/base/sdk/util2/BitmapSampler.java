package com.base.sdk.util2;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Bitmap {@link ImageSize size} and scale computation
 * utilities.
 *
 */
public final class BitmapSampler {
    private static ImageSize maxSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        final int size = Math.max(maxTextureSize[0], 2048);
        maxSize = new ImageSize(size, size);
    }

    private static int computeSampleSize(int imgWidth, int imgHeight, int sampleSize, boolean powerOf2) {
        int maxWidth = maxSize.getWidth();
        int maxHeight = maxSize.getHeight();

        while (imgWidth / sampleSize > maxWidth || imgHeight / sampleSize > maxHeight) {
            if (powerOf2) {
                sampleSize *= 2;
            } else {
                sampleSize++;
            }
        }
        return sampleSize;
    }

    /**
     * Computes maximal sample size for the specified original image dimensions to fit to acceptable max bitmap size.
     */
    public static int computeMaxSampleSize(ImageSize originalImageSize) {
        final int srcWidth = originalImageSize.getWidth();
        final int srcHeight = originalImageSize.getHeight();
        final int maxBmpWidth = maxSize.getWidth();
        final int maxBmpHeight = maxSize.getHeight();

        final int widthScale = (int) Math.ceil((float) srcWidth / maxBmpWidth);
        final int heightScale = (int) Math.ceil((float) srcHeight / maxBmpHeight);

        return Math.max(widthScale, heightScale);
    }

    /**
     * Computes sample size for downscaling images
     *
     * @param srcSize         Original (image) size
     * @param targetSize      Target (view) size
     * @param viewScaleType   {@link ScaleType} for downscaling
     * @param powerOf2Scale   <b>true</b> - if sample size be a power of 2 (1, 2, 4, 8, ...)
     * @return Computed sample size
     */
    public static int calculateSampleSize(ImageSize srcSize, ImageSize targetSize,
                                          ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        int scale = 1;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) { // ||
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) { // &&
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); // min
                }
                break;
        }

        if (scale < 1) {
            scale = 1;
        }
        scale = computeSampleSize(srcWidth, srcHeight, scale, powerOf2Scale);

        return scale;
    }

    /**
     * Computes scale of target size (View, ImageView etc.) to source size (Image, Bitmap etc.).
     * Suitable both for multiplying bitmap size or for calculating of sampleSize.
     *
     * @param srcSize       Source size (Original image size)
     * @param targetSize    Target size (View size)
     * @param viewScaleType {@link ScaleType Scale type} for downsampling of source size to target size.
     * @param powerOf2Scale <b>true</b> - if scale is a power of 2 (1, 2, 4, 8, ...)
     * @return Computed scale
     */
    public static float computeScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        final float widthScale = (srcWidth / (float) targetWidth);
        final float heightScale = (srcHeight / (float) targetHeight);

        int destWidth;
        int destHeight;
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            destWidth = targetWidth;
            destHeight = (int) (srcHeight / widthScale);
        } else {
            destWidth = (int) (srcWidth / heightScale);
            destHeight = targetHeight;
        }

        float scale = 1;
        if ((!powerOf2Scale && destWidth < srcWidth && destHeight < srcHeight)
                || (powerOf2Scale && destWidth != srcWidth && destHeight != srcHeight)) {
            scale = (float) destWidth / srcWidth;
        }

        return scale;
    }

    /**
     * Defines target size from the width and height of the given size provider.
     * A dimension that is not positive is taken from {@code maxSize} instead.
     *
     * @param imageAware {@link SizeProvider} for which Bitmap is loaded.
     * @param maxSize    fallback size for missing dimensions
     */
    public static ImageSize resolveTargetSize(ImageAware imageAware, ImageSize maxSize) {
        int width = imageAware.getWidth();
        if (width <= 0) width = maxSize.getWidth();
        int height = imageAware.getHeight();
        if (height <= 0) height = maxSize.getHeight();

        return new ImageSize(width, height);
    }

}
