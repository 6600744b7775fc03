// Stand-in for RxGalleryFinal: sent when one image has been picked.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ImageRadioResultEvent {
}
