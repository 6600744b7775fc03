package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Provides an easy way to make secondary requests with Glide from within the {@link
 * com.bumptech.glide.module.AppGlideModule} by creating a
 * builder that will apply any default request options we've added.
 */
@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {

    /**
     * Passes every argument straight to RequestManager; this class adds no state of its own.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull
            RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder in this class comes from here as a GlideRequest. The downcasts in
        // the methods below depend on that, and if this returned a plain RequestBuilder they would
        // throw ClassCastException.
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    /**
     * Provides compile-time safety for all application-wide RequestOptions extensions.
     */
    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The cast holds because the parent returns this same manager instance, which is a
        // GlideRequests.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Provides compile-time safety for all application-wide RequestOptions extensions.
     */
    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Same as above: the parent returns this manager, so the cast cannot fail while this class
        // is the concrete type.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The parent builds through as(), so the object is already a GlideRequest and this only
        // narrows the static type.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all overload for models that no typed overload above matches; it narrows the type
        // the same way.
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    /**
     * Provides compile-time safety for all application-wide BaseRequestOptions extensions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * For internal use only.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Stored options are always a GlideOptions. Options already of that type are kept as
        // given; any other RequestOptions are copied onto a fresh GlideOptions through apply().
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
