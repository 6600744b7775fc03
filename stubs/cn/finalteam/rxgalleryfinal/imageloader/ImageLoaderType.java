// Stand-in for RxGalleryFinal: the image loader the gallery would use.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
